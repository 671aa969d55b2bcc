/*
 * Turns each poi category from EntityManager into a clickable item view that shows the category's
 * icon and label. It keeps a static cache of icon drawables keyed by resource id.
 * buildCategoryItems fills the cache as it meets new icons, and preloadIcons fills it ahead of
 * time from the same category list, so later builds reuse the same Drawable objects. Because the
 * cache is static, it is shared by every caller for as long as the class is loaded.
 */
package com.fenvovel.scout.module.place.board;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvovel.app.android.cingular.R;
import com.fenvovel.scout.provider.EntityCategory;
import com.fenvovel.scout.provider.EntityManager;
import com.fenvovel.scout.data.vo.CategoryNode;

import java.util.ArrayList;
import java.util.List;

/**
 * The utilities class to load icon onto a layout.
 */
public class PlaceBoardItems
{
    /**
     * Builds one item view for each poi category.
     * 
     * @return a list of item views
     */
    static List<LinearLayout> buildCategoryItems(final Activity context, //
            final View.OnClickListener clickListener)
    {
        // One wrapper LinearLayout is made per category, in category order.
        List<LinearLayout> itemsVws = new ArrayList<LinearLayout>();
        ArrayList<CategoryNode> categories = EntityManager.getInstance().getCategories(
                EntityCategory.poi);
        int categoryCount = categories.size();
        
        for (int i = 0; i < categoryCount; i++)
        {
            LinearLayout containerVw = new LinearLayout(context);
            if (i < categories.size())
            {
                CategoryNode category = categories.get(i);

                // The view is inflated with no parent, so the layout_ attributes on the XML root
                // are not applied.
                View v = context.getLayoutInflater().inflate(R.layout.place_board0poi0item, null);
                assert v != null;
                ImageView v0 = (ImageView) v.findViewById(R.id.placeBoard0Poi0ItemImage);
                // set image resource
                int resid = context.getResources().getIdentifier(category.icon, "drawable",
                        context.getPackageName());
                // A cache hit reuses the stored Drawable, and a miss loads it once and stores it;
                // for example, two categories with the same icon name load it only once.
                if (iconCache.indexOfKey(resid) >= 0)
                {
                    v0.setImageDrawable(iconCache.get(resid));
                }
                else
                {
                    Drawable dra = context.getResources().getDrawable(resid);
                    iconCache.put(resid, dra);
                    v0.setImageDrawable(dra);
                }
                // set label resource
                TextView v1 = (TextView) v.findViewById(R.id.placeBoard0Poi0ItemText);
                String displayLabel = category.displayLabel;
                v1.setText(displayLabel);
                // The index i becomes the tag, and PlaceBoardFragmentActivity reads it back as an
                // index into the same category list.
                v.setTag(i);
                v.setOnClickListener(clickListener);
                containerVw.addView(v);
            }
            else
            { // Add placeholder
                containerVw.addView(new View(context));
            }
            itemsVws.add(containerVw);
        }
        return itemsVws;
    }

    /** The cache that keeps pairs of res_id - res_obj(as map) */
    private static SparseArray<Drawable> iconCache = new SparseArray<Drawable>();

    /**
     * Preloads the category icons into the cache
     * 
     * @param context application's context
     */
    public static void preloadIcons(Context context)
    {
        cacheCategoryIcons(context);
        cacheCategoryIcons(context);
    }

    /**
     * Reads the category icons from the resources into the cache.
     * 
     * @param context android context
     */
    private static void cacheCategoryIcons(Context context)
    {
        ArrayList<CategoryNode> categories = EntityManager.getInstance().getCategories(
                EntityCategory.poi);
        for (CategoryNode node : categories)
        {
            // The icon name is resolved the same way as in buildCategoryItems, so the cache keys
            // match.
            int resid = context.getResources().getIdentifier(node.icon, "drawable",
                    context.getPackageName());
            Drawable dra = context.getResources().getDrawable(resid);
            // put replaces any earlier entry with the same resource id.
            iconCache.put(resid, dra);
        }
    }
}
