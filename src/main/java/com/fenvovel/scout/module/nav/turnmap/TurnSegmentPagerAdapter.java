package com.fenvovel.scout.module.nav.turnmap;

import android.support.v4.app.Fragment;
import android.support.v4.app.as;

import java.util.ArrayList;

/**
 * Supplies one fragment per turn segment; the page count is the list size and the list is shared
 * with the controller, not copied.
 */
final class TurnSegmentPagerAdapter extends as {
    final TurnMapPagerController owner;
    ArrayList<TurnSegment> segments = null;

    public TurnSegmentPagerAdapter(TurnMapPagerController controller, TurnMapActivity activity, ArrayList segments) {
        super(activity.c());
        this.owner = controller;
        this.segments = segments;
    }

    @Override
    public final Fragment a(int idx) {
        return TurnSegmentFragment.newInstance(segments.get(idx));
    }

    @Override
    public final int c() {
        return segments.size();
    }
}
