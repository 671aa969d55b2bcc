package com.fenvovel.scout.module.place.category;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.fenvovel.app.android.cingular.R;
import com.fenvovel.scout.data.vo.CategoryNode;

/**
 * Adapter to interpret data source for place category page.
 * 
 * Supports showing navigation mark for category items that have subcategories. Displays
 * the children of the given category.
 */
class CategoryListAdapter extends BaseAdapter implements ListAdapter
{

    /**
     * Inflater used to generate subviews of list
     */
    private LayoutInflater inflater;

    /**
     * Data source for rendering the adapter
     */
    CategoryNode category;

    /**
     * Creates a new adapter for displaying category items.
     * 
     * @param context the parent activity
     * @param category category information
     */
    public CategoryListAdapter(PlaceCategoryActivity context, CategoryNode category)
    {
        inflater = LayoutInflater.from(context);
        this.category = category;
    }

    /**
     * {@inheritDoc}
     */
    public int getCount()
    {
        // Assumes the category has a non-null children list; a null one throws here.
        return category.children.size();
    }

    /**
     * {@inheritDoc}
     */
    public Object getItem(int i)
    {
        return category.children.get(i);
    }

    /**
     * {@inheritDoc}
     */
    public long getItemId(int i)
    {
        // The id is the row position, so it changes whenever the filter changes the list.
        return i;
    }

    /**
     * {@inheritDoc}
     */
    public View getView(int i, View view, ViewGroup viewGroup)
    {
        // A recycled view is reused only if it is a category row layout; anything else is inflated
        // fresh.
        if (view == null || view.findViewById(R.id.placeCategory0Item) == null)
        {
            view = inflater.inflate(R.layout.place_category0item, null);
        }
        assert view != null;

        TextView textView = (TextView) view.findViewById(R.id.placeCategory0ItemNameView);
        CategoryNode subcategory = category.children.get(i);
        textView.setText(subcategory.displayLabel);

        // show navigation goes to sub categories
        ImageView navMark = (ImageView) view.findViewById(R.id.placeCategory0ChildrenIndicator);
        if (subcategory.children == null || subcategory.children.isEmpty())
        {
            navMark.setVisibility(View.GONE);
        }
        else
        {
            navMark.setVisibility(View.VISIBLE);
        }

        // set category selection
        view.setTag(subcategory);

        return view;
    }
}
