/*
 * Reacts to theater pager page changes on the place detail screen. When the selected page has no
 * show date and the device is online, it may start a theaterDetail request on the dashboard
 * activity. Before that request it puts the host's annotation and the page index into the
 * activity's intent. That happens only if the intent's current annotation has the same id as the
 * host's. In every other case the current page fragment redraws its theater with the spinner
 * forced off.
 */
package com.fenvovel.scout.module.dashboard.place;

import com.fenvovel.scout.module.dashboard.DashboardFragmentActivity;
import com.fenvovel.scout.module.dashboard.RequestTarget;
import com.fenvovel.scout.service.module.entity.vo.v4.TheaterLocal;
import com.fenvovel.scout.widget.PageSelectListener;
import com.fenvovel.scout.widget.map.GLMapDashboardPOIAnnotation;

final class TheaterPageListener
  implements PageSelectListener
{
  TheaterPageListener(PlaceDetailFragment host)
  {
    this.host = host;
  }

  @Override
  public final void onPageScrolled(int position)
  {
  }

  @Override
  public final void onPageSelected(int position)
  {
    GLMapDashboardPOIAnnotation requestThea = (GLMapDashboardPOIAnnotation)this.host.getActivity().getIntent().getParcelableExtra(DashboardExtraKey.placeResultCurrentAnnotation.name());

    TheaterLocal theater = this.host.theaterAdapter.getTheater(position);

    // No show data yet but online: ask the activity to fetch the theater details
    if (((theater == null) || 
      (theater.showDate == null)) && 
      (PlaceDetailFragment.isNetworkAvailable2())) {
      // The id match keeps a different annotation left in the intent from starting a request for
      // this page.
      if ((requestThea != null) && 
        (this.host.annotation != null) && 
        (requestThea.getAnnotationId() == this.host.annotation.getAnnotationId()))
      {
        this.host.getActivity().getIntent().putExtra(DashboardExtraKey.requestTheaterAnnotation.name(), this.host.annotation);

        this.host.getActivity().getIntent().putExtra(DashboardExtraKey.theaterPageIndex.name(), position);
        ((DashboardFragmentActivity)this.host.getActivity()).startRequest(RequestTarget.theaterDetail.toString());
      }

    }
    else
    {
      ((TheaterFragment)this.host.theaterPager.getAdapter().instantiateItem(this.host.theaterPager, this.host.theaterPager.getCurrentItem()))
        .showTheater(this.host.theaterAdapter.getTheater(position), true);
    }
  }

  @Override
  public final void onContentChanged() {
    // Content changes make the host scroll view redraw later via postInvalidate, which may be
    // called off the UI thread.
    this.host.scrollView.postInvalidate();
  }

  final PlaceDetailFragment host;
}
