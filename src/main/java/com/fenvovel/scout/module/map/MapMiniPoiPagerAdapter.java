/*
 * Pages a list of map annotations through a FragmentStatePagerAdapter, creating one
 * PlaceDetailFragment per entry. The list's size is the page count. Entity annotations are
 * appended with addAnnotations, and GLMapMoreAnnotation entries are stripped with
 * removeMoreAnnotations. Once none remain, getItemPosition reports pages that showed one as gone,
 * so the pager can drop them.
 */
package com.fenvovel.scout.module.map;

import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.fenvovel.map.engine.GLMapAnnotation;
import com.fenvovel.scout.widget.MiniPoiSheetState;
import com.fenvovel.scout.widget.map.GLMapEntityAnnotation;

import java.util.ArrayList;
import java.util.ListIterator;

/**
 * Adapter class for the mini-poi entity details.
 */
final class MapMiniPoiPagerAdapter extends FragmentStatePagerAdapter {
    /**
     * Holds one entry per page in page order; getCount and getItem read it directly.
     */
    ArrayList<GLMapAnnotation> annotations;
    MiniPoiSheetState sheetState;
    MapActivity activity;

    public MapMiniPoiPagerAdapter(MapActivity activity) {
        super(activity.getSupportFragmentManager());
        annotations = new ArrayList<>();
        sheetState = MiniPoiSheetState.COLLAPSED;
        this.activity = activity;
    }

    /**
     * Add annotations to the end of this adapter.
     *
     * @param annotations the annotations to add.
     */
    public final void addAnnotations(ArrayList<GLMapEntityAnnotation> annotations) {
        this.annotations.addAll(annotations);
    }

    /**
     * Removes every GLMapMoreAnnotation from this adapter.
     */
    public final void removeMoreAnnotations() {
        // Walks from the end with a ListIterator, whose remove deletes the entry just returned by
        // previous without breaking the walk; [A, More, B, More] becomes [A, B].
        ListIterator<GLMapAnnotation> listIterator = this.annotations.listIterator(this.annotations.size());
        while (listIterator.hasPrevious()) {
            if (listIterator.previous() instanceof GLMapMoreAnnotation) {
                listIterator.remove();
            }
        }
    }

    public final boolean hasMoreAnnotation() {
        // Returns at the first placeholder found from the end; an empty list gives false.
        for (int i = this.annotations.size() - 1; i >= 0; i--) {
            if (this.annotations.get(i) instanceof GLMapMoreAnnotation) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final Fragment getItem(int i) {
        PlaceDetailFragment fragment = PlaceDetailFragment.newInstance(this.annotations.get(i), i, activity);
        // Page 3, for example, gets the tag "page_item_tag_3".
        fragment.viewTag = "page_item_tag_" + i;  // tag with position
        return fragment;
    }

    @Override
    public final Parcelable saveState() {
        return null;
    }

    @Override
    public final int getCount() {
        return this.annotations.size();
    }

    @Override
    public final int getItemPosition(Object object) {
        // The cast holds for pages created by getItem, which only builds PlaceDetailFragment
        // instances.
        PlaceDetailFragment f = (PlaceDetailFragment) object;
        boolean removeUrna = (f.annotation != null && f.annotation instanceof GLMapMoreAnnotation);
        // A page showing a placeholder is reported as POSITION_NONE only when no placeholder is
        // left in the list; every other page keeps the superclass answer.
        if (removeUrna && !hasMoreAnnotation()) {
            return -2; // PagerAdapter.POSITION_NONE
        }
        return super.getItemPosition(object);
    }

}
