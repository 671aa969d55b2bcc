/*
 * Supplies one TurnSegmentFragment per entry of the controller's segment list, created on demand
 * by FragmentStatePagerAdapter. The page count is the list size, and the controller reads segments
 * back by page index.
 */
package com.fenvovel.scout.module.nav.turnmap;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.ArrayList;

final class TurnSegmentPagerAdapter extends FragmentStatePagerAdapter {
    final TurnMapPagerController owner;
    ArrayList<TurnSegment> segments = null;

    public TurnSegmentPagerAdapter(TurnMapPagerController controller, TurnMapActivity activity, ArrayList segments) {
        super(activity.getSupportFragmentManager());
        this.owner = controller;
        this.segments = segments;
    }

    @Override
    public final Fragment getItem(int idx) {
        return TurnSegmentFragment.newInstance(segments.get(idx));
    }

    @Override
    public final int getCount() {
        return segments.size();
    }
}
