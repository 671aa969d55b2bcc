/*
 * Keeps a copy of the shown page in currentItem and can refuse touch paging. Each path that may
 * move the page copies getCurrentItem() into it: page selection, setAdapter, both setCurrentItem
 * overloads, dataSetChanged, and a task posted when scrolling goes idle. onSaveInstanceState saves
 * that copy.
 */
package com.fenvovel.scout.widget;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.os.ParcelableCompat;
import android.support.v4.view.AbsSavedState;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * ViewPager whose paging by touch can be switched off (setDisableScroll), for the mini POI cards
 * while an instruction overlay is shown.
 */
public class FilterViewPager extends ViewPager {

    static final int[] LAYOUT_ATTRS = { android.R.attr.layout_gravity };

    /**
     * The adapter the observer is registered on, kept so that observer can be removed when another
     * adapter is set.
     */
    PagerAdapter adapter;
    int currentItem;
    private boolean disableScroll;
    private DataSetChangeObserver observer;

    public FilterViewPager(Context context) {
        super(context);
        init();
    }

    public FilterViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        ViewCompat.setAccessibilityDelegate(this, new FilterPagerAccessibilityDelegate(this));
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                currentItem = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // Posted so the resync runs after this callback and the pager's own idle handling
                // have returned.
                if (state == SCROLL_STATE_IDLE) {
                    post(new FilterPagerRunnable(FilterViewPager.this));
                }
            }
        });
    }

    public void setDisableScroll(boolean disable) {
        disableScroll = disable;
    }

    @Override
    public void setAdapter(PagerAdapter pagerAdapter) {
        // Without this, the old adapter would keep notifying this pager after the swap.
        if (adapter != null && observer != null) {
            adapter.unregisterDataSetObserver(observer);
        }
        super.setAdapter(pagerAdapter);
        adapter = pagerAdapter;
        if (adapter != null) {
            observer = new DataSetChangeObserver(this, (byte) 0);
            adapter.registerDataSetObserver(observer);
        }
        // Read back after super.setAdapter, since the pager decides which page the new adapter
        // starts on.
        currentItem = getCurrentItem();
    }

    @Override
    public void setCurrentItem(int item) {
        super.setCurrentItem(item);
        // Read back rather than copied from item, because ViewPager clamps the index to the
        // adapter's range: item 7 with 5 pages leaves page 4.
        currentItem = getCurrentItem();
    }

    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        super.setCurrentItem(item, smoothScroll);
        currentItem = getCurrentItem();
    }

    /**
     * The pager has already re-read the adapter; this keeps the current item in step with it.
     */
    void dataSetChanged() {
        currentItem = getCurrentItem();
    }

    static void finishScroll(FilterViewPager pager) {
        pager.currentItem = pager.getCurrentItem();
    }

    void refreshPages() {
        requestLayout();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // While disabled, the pager never takes the gesture from its pages, so a swipe cannot
        // start.
        return !disableScroll && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return !disableScroll && super.onTouchEvent(ev);
    }

    @Override
    public Parcelable onSaveInstanceState() {
        SavedState state = new SavedState(super.onSaveInstanceState());
        state.position = currentItem;
        return state;
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // Assumes the state came from onSaveInstanceState above; any other Parcelable type makes
        // this cast throw.
        SavedState saved = (SavedState) state;
        super.onRestoreInstanceState(saved.getSuperState());
        // Only the copy is set here; ViewPager restores the page it shows from the super state.
        currentItem = saved.position;
    }

    public static class SavedState extends AbsSavedState {
        int position;

        SavedState(Parcelable superState) {
            super(superState);
        }

        SavedState(Parcel in, ClassLoader loader) {
            super(in, loader);
            // Reads in the order writeToParcel writes: super state, then the position.
            position = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeInt(position);
        }

        public static final Parcelable.Creator<SavedState> CREATOR = ParcelableCompat.newCreator(new SavedStateCreator2());
    }
}
