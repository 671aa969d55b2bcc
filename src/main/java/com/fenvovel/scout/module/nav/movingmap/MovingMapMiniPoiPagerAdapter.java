/*
 * Backs a fragment pager with one MiniPoiFragment page per annotation in its list. The list holds
 * entity annotations from addAnnotations plus any more items added by addMoreItem; removeMoreItem
 * drops every more item. Each page is built by getItem with the map color current at that moment.
 * setMapColor and the more-item calls notify the pager, but addAnnotations leaves that to
 * notifyResultsChanged. Saved pager state is discarded on restore.
 */
package com.fenvovel.scout.module.nav.movingmap;

import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.fenvovel.map.engine.DayNightMode;
import com.fenvovel.map.engine.GLMapAnnotation;
import com.fenvovel.scout.widget.map.GLMapEntityAnnotation;

import java.util.ArrayList;
import java.util.ListIterator;

final class MovingMapMiniPoiPagerAdapter extends FragmentStatePagerAdapter {
    ArrayList<GLMapAnnotation> annotations;
    private DayNightMode mapColor;
    private MovingMapActivity activity;

    public MovingMapMiniPoiPagerAdapter(MovingMapActivity activity) {
        super(activity.getSupportFragmentManager());
        annotations = new ArrayList<GLMapAnnotation>();
        this.activity = activity;
    }

    // saved pager state is intentionally not restored
    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {

    }

    @Override
    public int getCount() {
        return annotations.size();
    }

    @Override
    public Fragment getItem(int position) {
        // The map color is passed when the page is created, so a page that already exists keeps
        // its old color unless the pager recreates it.
        return MiniPoiFragment.newInstance(annotations.get(position), mapColor);
    }

    public void addAnnotations(ArrayList<GLMapEntityAnnotation> annoList) {
        // Does not notify the pager; notifyResultsChanged must follow before the new pages appear.
        annotations.addAll(annoList);
    }

    public void addMoreItem() {
        annotations.add(new GLMapMoreAnnotation(activity));
        notifyDataSetChanged();
    }

    public boolean hasMoreItem() {
        boolean hasmore = false;
        // Scans from the end and stops at the first more item found; an empty list gives false.
        for (int i = annotations.size() - 1; i >= 0; i--) {
            GLMapAnnotation item = annotations.get(i);
            if (item instanceof GLMapMoreAnnotation) {
                hasmore = true;
                break;
            }
        }
        return hasmore;
    }

    /**
     * Tells the pager that the annotations changed.
     */
    final void notifyResultsChanged() {
        notifyDataSetChanged();
    }

    final void setMapColor(DayNightMode mapColor) {
        this.mapColor = mapColor;
        notifyDataSetChanged();
    }

    public void removeMoreItem() {
        // Walks backwards with a ListIterator so that remove() can drop every more item without
        // skipping entries.
        for (ListIterator<GLMapAnnotation> iterator = annotations.listIterator(annotations
                .size()); iterator.hasPrevious();) {
            GLMapAnnotation annotation = iterator.previous();
            if (annotation instanceof GLMapMoreAnnotation)
                iterator.remove();
        }
        notifyDataSetChanged();
    }
}
