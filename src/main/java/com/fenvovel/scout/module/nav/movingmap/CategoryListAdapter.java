/*
 * Supplies list rows for one entity category, using the node list fetched from EntityManager in
 * the constructor; each row shows the node's optional icon and its label. Every row carries the
 * category name as a view tag. Calling setMapView stores a DayNightMode and redraws the rows, and
 * from then on getView also restyles each row it builds.
 */
package com.fenvovel.scout.module.nav.movingmap;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.fenvovel.app.android.cingular.R;
import com.fenvovel.map.engine.DayNightMode;
import com.fenvovel.scout.data.vo.CategoryNode;
import com.fenvovel.scout.provider.EntityCategory;
import com.fenvovel.scout.provider.EntityManager;

import java.util.ArrayList;

class CategoryListAdapter extends BaseAdapter implements ListAdapter {
    private MovingMapActivity activity;
    private EntityCategory categoryType;
    private DayNightMode mapView;
    /**
     * Backs getCount, getItem and getView; list positions index straight into this list.
     */
    private ArrayList<CategoryNode> categoryNodes;
    private boolean showChildTags = false;

    public CategoryListAdapter(MovingMapActivity activity, EntityCategory categoryType) {
        this.activity = activity;
        this.categoryType = categoryType;
        this.categoryNodes = EntityManager.getInstance().getCategories(categoryType);
        this.showChildTags = false;
    }

    public int getCount() {
        return categoryNodes.size();
    }

    public Object getItem(int position) {
        return categoryNodes.get(position);
    }

    /**
     * The id is simply the row position.
     */
    public long getItemId(int position) {
        return position;
    }

    /**
     * Storing a non-null mode turns on the restyling branch in getView, and notifyDataSetChanged
     * makes the list redraw the existing rows with it; passing null stops restyling for rows drawn
     * afterwards.
     */
    final void setMapView(DayNightMode mapView) {
        this.mapView = mapView;
        notifyDataSetChanged();
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        View ret = convertView;
        // A recycled view is reused only if it holds the icon view, which means it came from this
        // row layout; any other view is replaced by a fresh inflate with no parent.
        if (ret == null || ret.findViewById(R.id.movingMap0Find0ItemImageView) == null) {
            ret = activity.getLayoutInflater().inflate(R.layout.moving_map0find0item, null);
        }

        assert ret != null;
        // Set on every call, so a recycled view always reports this adapter's category.
        ret.setTag(R.string.navListTagKeyType, this.categoryType.name());
        final CategoryNode node = categoryNodes.get(position);
        // The node is attached only in child-tag mode; otherwise a recycled view keeps whatever
        // child tag it already had.
        if (showChildTags) {
            ret.setTag(R.string.navListTagKeyChild, node);
        }

        ImageView iconView = (ImageView) ret.findViewById(R.id.movingMap0Find0ItemImageView);
        // The icon is a drawable name resolved at runtime through getIdentifier; a null or blank
        // name hides the icon with GONE, so the text takes its space.
        if (node.icon != null && node.icon.trim().length() > 0) {
            iconView.setImageResource(activity.getResources().getIdentifier(node.icon, "drawable", activity.getPackageName()));
            iconView.setVisibility(View.VISIBLE);
        } else {
            iconView.setVisibility(View.GONE);
        }

        TextView textView = (TextView) ret.findViewById(R.id.movingMap0Find0ItemTextView);
        textView.setText(node.displayLabel);
        if (this.mapView != null) {
            // Restyle the item once a map mode has been set
            iconView.setSelected(false);
            ret.findViewById(R.id.movingMap0Find0ItemSeparatorView).setSelected(false);
            View containingView = ret.findViewById(R.id.movingMap0Find0ItemContainerView);
            // Equal padding on all four sides applies only in child-tag mode.
            if (this.showChildTags) {
                containingView.setPadding(activity.getResources().getDimensionPixelSize(R.dimen.movingMap0Find0ItemPadding), activity.getResources().getDimensionPixelSize(R.dimen.movingMap0Find0ItemPadding), activity.getResources().getDimensionPixelSize(R.dimen.movingMap0Find0ItemPadding), activity.getResources().getDimensionPixelSize(R.dimen.movingMap0Find0ItemPadding));
            }
            // Without a map mode, the text keeps the colour from the layout or from the view's
            // earlier use.
            textView.setTextColor(activity.getResources().getColor(R.color.bottom_information_color));
        }
        return ret;
    }
}
