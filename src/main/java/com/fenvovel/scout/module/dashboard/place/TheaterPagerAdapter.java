/*
 * Feeds the place detail theater pager with one TheaterFragment per page. The theater list comes
 * from the search result's entity theater facet when every link in that chain exists, otherwise it
 * stays an empty list. The pager always reports seven pages. Any position past the end of the list
 * gets a null theater, which TheaterPageListener can then request data for.
 */
package com.fenvovel.scout.module.dashboard.place;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;

import com.fenvovel.scout.module.common.search.vo.CommonSearchResult;
import com.fenvovel.scout.service.module.entity.vo.v4.TheaterLocal;

import java.util.ArrayList;
import java.util.List;

public final class TheaterPagerAdapter extends FragmentStatePagerAdapter
{
  public TheaterPagerAdapter(PlaceDetailFragment host, FragmentManager fm, CommonSearchResult searchResult)
  {
    super(fm);
    this.host = host;
    // Each null check guards the next step, so a result without an entity or facet leaves theaters
    // as the initial empty list.
    if ((searchResult != null) && (searchResult.toEntity() != null) && (searchResult.toEntity().theaterFacet != null))
    {
      // The facet's list reference itself is kept, not a copy of it.
      this.theaters = searchResult.toEntity().theaterFacet.theaters;
    }
  }

  public final Fragment getItem(int position)
  {
    // Positions beyond the list still get a page, built with a null theater that shows the spinner
    // until data arrives.
    if ((this.theaters != null) && (this.theaters.size() > position)) {
      return TheaterFragment.newInstance(this.theaters.get(position));
    }

    return TheaterFragment.newInstance(null);
  }

  public final int getCount()
  {
    return 7;
  }

  public final int getItemPosition(Object object)
  {
    return super.getItemPosition(object);
  }

  /**
   * The pages are made again from the theaters now in the list.
   */
  final void refresh()
  {
    notifyDataSetChanged();
  }

  /**
   * The page fragment the pager holds at that position (made when it has none).
   */
  final Fragment getTheaterFragment(ViewPager pager, int position)
  {
    return (Fragment)instantiateItem(pager, position);
  }

  public final TheaterLocal getTheater(int position)
  {
    TheaterLocal theater = null;
    // Example: with three theaters, positions 0 to 2 return them and positions 3 to 6 return null.
    if ((this.theaters != null) && (this.theaters.size() > position))
      theater = this.theaters.get(position);
    else {
      theater = null;
    }

    return theater;
  }

  final PlaceDetailFragment host;
  List<TheaterLocal> theaters = new ArrayList<>();
}
