/*
 * Reacts to page changes in a PlaceDetailFragment's theater pager. If the selected theater already
 * has a show date, or the network is down, the current TheaterFragment redraws with that theater's
 * data. Otherwise MapActivity is asked to fetch theater details, with the annotation and page
 * index passed as intent extras. Scroll state changes invalidate the fragment's scroll container.
 */
package com.fenvovel.scout.module.map;

import com.fenvovel.core.connectivity.TnConnectivityManager;
import com.fenvovel.scout.service.module.entity.vo.v4.TheaterLocal;
import android.support.v4.view.ViewPager;

import com.fenvovel.scout.widget.PageSelectListener;
import com.fenvovel.scout.widget.map.GLMapEntityAnnotation;

final class TheaterPageListener implements ViewPager.OnPageChangeListener {
    final PlaceDetailFragment fragment;

    TheaterPageListener(PlaceDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onPageSelected(int position) {
        GLMapEntityAnnotation placeResultCurrentIndex =
                (GLMapEntityAnnotation) fragment.getActivity().getIntent().
                        getParcelableExtra(MapExtraKey.placeResultCurrentIndexAnnotation.name());
        // getTheater returns null past the end of the loaded list, for example on page 5 when only
        // 3 theaters are known, so going online leads to a fetch.
        TheaterLocal theater = fragment.theaterAdapter.getTheater(position);
        if ((theater != null && theater.showDate != null)
                || !TnConnectivityManager.getInstance().isNetworkAvailable()) {
            TheaterFragment f = (TheaterFragment) fragment.theaterPager.getAdapter()
                    .instantiateItem(fragment.theaterPager, fragment.theaterPager.getCurrentItem());
            // When offline with no data, passing true makes the fragment hide its progress bar and
            // show its no-theater message.
            f.updateShowTimes(fragment.theaterAdapter.getTheater(position), true);
        } else {
            // Only request theater details for the annotation that is currently selected.
            if (placeResultCurrentIndex == null
                    || fragment.annotation == null
                    || placeResultCurrentIndex.getId() != fragment.annotation.getId()) {
                return;
            }
            fragment.getActivity().getIntent().putExtra(MapExtraKey.requestTheaterAnnotation.name(),
                    fragment.annotation);
            fragment.getActivity().getIntent().putExtra(MapExtraKey.theaterPageIndex.name(), position);

            ((MapActivity) fragment.getActivity()).executeAction(MapAction.theaterDetail.toString());
        }
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
        fragment.scrollContainer.postInvalidate();
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // do nothing
    }
}
