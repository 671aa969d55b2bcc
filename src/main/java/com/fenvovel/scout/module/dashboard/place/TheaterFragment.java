/*
 * Shows one day of a theater's show times as a pager page. newInstance stores the theater as a
 * parcelable argument. onCreateView inflates the layout and draws at once if a show date is
 * already there, and later data arrives through showTheater. Drawing parses the yyyy-MM-dd show
 * date and shows a "today" or MM.dd weekday label. It then adds one row per show, with that show's
 * times joined by bars. The spinner stays up until data comes or a forced call hides it.
 */
package com.fenvovel.scout.module.dashboard.place;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvovel.app.android.cingular.R;
import com.fenvovel.core.connectivity.TnConnectivityManager;
import com.fenvovel.scout.service.module.entity.vo.v4.ShowLocal;
import com.fenvovel.scout.service.module.entity.vo.v4.TheaterLocal;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;

public final class TheaterFragment extends Fragment
{
  public static TheaterFragment newInstance(TheaterLocal theater)
  {
    TheaterFragment fragment = new TheaterFragment();
    Bundle bundle = new Bundle();
    bundle.putParcelable("theaterFacet", theater);
    fragment.setArguments(bundle);
    return fragment;
  }

  public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    // The inflater is kept because showTheater inflates one row per show later, possibly after
    // this method returns.
    this.inflater = inflater;
    // Inflated with a null parent, so the XML root's layout params are not resolved against the
    // container.
    this.rootView = ((FrameLayout)inflater.inflate(R.layout.theater_fragment, null));
    TheaterLocal theater = (TheaterLocal)getArguments().getParcelable("theaterFacet");

    if (theater != null) {
      if (theater.showDate != null)
      {
        // Passing false is enough here, since a non-null theater hides the spinner anyway.
        showTheater(theater, false);
      }
    }

    // When both connectivity checks fail no request can fill the page, so the spinner is set GONE
    // (8).
    if ((!TnConnectivityManager.getInstance().isNetworkAvailable()) && 
      (!TnConnectivityManager.getInstance().isWifiAvailable())) {
      this.rootView.findViewById(R.id.theaterProgressBar).setVisibility(8);
    }

    return this.rootView;
  }

  /**
   * A theater's detail answer has come for this page: it is shown, or the spinner goes.
   */
  final void showTheater(TheaterLocal theater)
  {
    showTheater(theater, true);
  }

  /**
   * When forceHide is true the spinner is hidden even with no data, and with no data the "no
   * theater" view is shown; does nothing before onCreateView.
   */
  final void showTheater(TheaterLocal theater, boolean forceHide)
  {
    if (this.rootView != null) {
      LinearLayout showTimeLayout = (LinearLayout)this.rootView.findViewById(R.id.showTimeLayout);
      // Rows from an earlier call are cleared first, so repeated calls replace the show list
      // rather than add to it.
      showTimeLayout.removeAllViews();
      TextView dateTextView = (TextView)this.rootView.findViewById(R.id.date);
      View progressBar = this.rootView.findViewById(R.id.theaterProgressBar);
      // Example: forceHide false with a null theater leaves the spinner VISIBLE (0) while data is
      // awaited, and any non-null theater or forced call sets it GONE (8).
      if ((forceHide) || (theater != null)) {
        progressBar.setVisibility(8);
      }
      else {
        progressBar.setVisibility(0);
      }

      TextView noTheaterView = (TextView)this.rootView.findViewById(R.id.noTheaterView);
      if ((theater == null) || (theater.showDate == null))
      {
        // Without forceHide the no-theater view keeps whatever visibility it already had.
        if (forceHide)
          noTheaterView.setVisibility(0);
      }
      else {
        noTheaterView.setVisibility(8);
        SimpleDateFormat theaterdateFormat = new SimpleDateFormat("MM.dd EEE");

        SimpleDateFormat theaterDate = new SimpleDateFormat("yyyy-MM-dd");

        Date showTimeDate = null;
        try {
          // An unparsable showDate falls back to the current time, so the page is labeled as
          // today.
          showTimeDate = theaterDate.parse(theater.showDate);
        } catch (ParseException e) {
          showTimeDate = Calendar.getInstance().getTime();
        }

        String theaterDateStr = theaterdateFormat.format(showTimeDate);
        Date currentTime = new Date(System.currentTimeMillis());
        String cureentDateStr = theaterdateFormat.format(currentTime);

        // Both dates go through the same MM.dd EEE format, so this check compares month, day and
        // weekday but not the year.
        if (cureentDateStr.equals(theaterDateStr))
          dateTextView.setText(R.string.commonToday);
        else {
          dateTextView.setText(theaterDateStr);
        }

        ArrayList<ShowLocal> shows = (ArrayList<ShowLocal>) theater.shows;
        SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat("hh:mm");
        SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("hh:mm a");

        // One Calendar, starting at the current moment, is reused for every show time; only hour
        // and minute are overwritten, so each time lands on today's date, which matches the
        // past-show check that runs only for today's page.
        Calendar calendar = Calendar.getInstance();

        Iterator<ShowLocal> showsIterator = shows.iterator();
        while (showsIterator.hasNext()) {
          ShowLocal show = showsIterator.next();
          String showName = null; ArrayList<String> showTimes = null;
          String str = null; int count = 0;

          showName = show.showName;
          showTimes = (ArrayList<String>) show.showTimes;

          StringBuilder builder = new StringBuilder();
          // If a time fails to split or parse, the loop for this show stops there and the times
          // built so far are still shown.
          try
          {
            for (String timeStr : showTimes) {
              // Times are read as H:mm text; field 11 is HOUR_OF_DAY and 12 is MINUTE, so "19:30"
              // is rendered as 07:30 PM by the hh:mm a format.
              String[] strs = timeStr.split(":");
              calendar.set(11, Integer.parseInt(strs[0]));
              calendar.set(12, Integer.parseInt(strs[1]));
              Date showTime = calendar.getTime();
              str = simpleDateFormat2.format(calendar.getTime());

              // Today's shows that already started are greyed out
              if ((cureentDateStr.equals(theaterDateStr)) && 
                (showTime.getTime() < currentTime.getTime()))
              {
                // A separator bar takes the same color as the time after it, and none comes before
                // the first time, so three times give "t1 | t2 | t3".
                if (count > 0) {
                  builder.append("<font color=\"#9a9a9a\"> | </font>");
                }
                builder.append("<font color=\"#9a9a9a\"> " + str + " </font>");
              } else {
                if (count > 0) {
                  builder.append("<font color=\"#404040\"> | </font>");
                }
                builder.append("<font color=\"#404040\"> " + str + " </font>");
              }
              count++;
            }
          } catch (Exception e) {
          }
          // One row is added per show, even when none of its times could be parsed.
          View detailInnerVoewContainer = this.inflater.inflate(R.layout.poi_detail_show_detail_item, null);
          TextView tv = (TextView)detailInnerVoewContainer.findViewById(R.id.showName);
          tv.setText(showName);
          tv = (TextView)detailInnerVoewContainer.findViewById(R.id.showTime);
          // Html.fromHtml turns the font tags into colored spans for the TextView.
          tv.setText(Html.fromHtml(builder.toString()));
          showTimeLayout.addView(detailInnerVoewContainer);
        }
      }
    }
  }

  private LayoutInflater inflater;
  FrameLayout rootView;
}
