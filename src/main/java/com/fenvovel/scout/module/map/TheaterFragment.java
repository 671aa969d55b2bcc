package com.fenvovel.scout.module.map;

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

/**
 * Fragment showing a theater's show list and show times for one day.
 */
public final class TheaterFragment extends Fragment {
    FrameLayout rootView;

    private LayoutInflater inflater;

    /**
     * Returns a new TheaterFragment with the given theaterFacet as an argument.
     *
     * @param theaterFacet containing the show list and show times for the theater.
     * @return a new TheaterFragment with the given theaterFacet as an argument.
     */
    public static TheaterFragment newInstance(TheaterLocal theaterFacet) {
        TheaterFragment f = new TheaterFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("theaterFacet", theaterFacet);
        f.setArguments(bundle);
        return f;
    }

    /**
     * Inflates the theater fragment layout, then populates the show times.
     *
     * @param layoutInflater     The LayoutInflater object that can be used to inflate
     *                           any views in the fragment.
     * @param container          If non-null, this is the parent view that the fragment's
     *                           UI should be attached to.  The fragment should not add the view itself,
     *                           but this can be used to generate the LayoutParams of the view.
     * @param savedInstanceState A Bundle containing the saved state of a previous invocation of this fragment.
     * @return the theater fragment layout.
     */
    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {
        inflater = layoutInflater;
        rootView = (FrameLayout) layoutInflater.inflate(R.layout.theater_fragment, null);

        // Arguments always hold the "theaterFacet" key from newInstance, but its value may be null
        // for pages past the loaded list.
        TheaterLocal theaterFacet = ((TheaterLocal) getArguments().getParcelable("theaterFacet"));
        if (theaterFacet != null && theaterFacet.showDate != null) {
            updateShowTimes(theaterFacet, false);
        }
        // Offline the progress bar is hidden, since no reply will arrive to hide it.
        if (!TnConnectivityManager.getInstance().isNetworkAvailable()) {
            View progressBar = rootView.findViewById(R.id.theaterProgressBar);
            progressBar.setVisibility(View.GONE);
        }
        return rootView;
    }

    final void updateShowTimes(TheaterLocal theaterFacet, boolean reply) {
        // Called from the page listener before the view may exist, so a missing root view makes
        // this a no-op.
        if (rootView != null) {
            LinearLayout showTimeLayout = (LinearLayout) rootView.findViewById(R.id.showTimeLayout);
            // Clears earlier rows so repeated calls do not stack duplicate show lists.
            showTimeLayout.removeAllViews();

            TextView showDate = (TextView) rootView.findViewById(R.id.date);
            View progressBar = rootView.findViewById(R.id.theaterProgressBar);
            // The spinner stays only while no data is present and no reply has come back.
            if (reply || theaterFacet != null) {
                progressBar.setVisibility(View.GONE);
            } else {
                progressBar.setVisibility(View.VISIBLE);
            }
            TextView noTheaterView = (TextView) rootView.findViewById(R.id.noTheaterView);
            String date = null;
            if (theaterFacet != null && theaterFacet.showDate != null) {
                noTheaterView.setVisibility(View.GONE);
                ArrayList<ShowLocal> showList = (ArrayList<ShowLocal>) theaterFacet.shows;

                //  generate the date in format "02.15 Tue" where 02.15 is the month and day
                SimpleDateFormat dateUtil = new SimpleDateFormat("MM.dd EEE");
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                Date tomorrowDate;
                try {
                    // showDate must be "yyyy-MM-dd"; an unparseable value falls back to the
                    // current moment.
                    tomorrowDate = sdf.parse(theaterFacet.showDate);
                } catch (ParseException e) {
                    tomorrowDate = Calendar.getInstance().getTime();
                }

                date = dateUtil.format(tomorrowDate);
                Date today = new Date(System.currentTimeMillis());
                String todayStr = dateUtil.format(today);
                // Comparing formatted strings ignores the time of day, e.g. "02.15 Tue" on both
                // means the show date is today.
                if (todayStr.equals(date)) {
                    showDate.setText(R.string.commonToday);
                } else {
                    showDate.setText(date);
                }

                //show showName & showTime
                SimpleDateFormat informatter = new SimpleDateFormat("hh:mm");
                SimpleDateFormat outformatter = new SimpleDateFormat("hh:mm a");
                // One Calendar is reused; only hour and minute are set, so the date stays today
                // for comparison against now.
                Calendar cal = Calendar.getInstance();

                for (ShowLocal show : showList) {
                    String showName = show.showName;

                    ArrayList<String> showTimes = (ArrayList<String>) show.showTimes;

                    int count = 0;
                    StringBuilder showTimeStr = new StringBuilder();
                    try {
                        for (String time : showTimes) {
                            //change time to specified format
                            String[] timeArray = time.split(":");
                            cal.set(Calendar.HOUR_OF_DAY, Integer.parseInt(timeArray[0]));
                            cal.set(Calendar.MINUTE, Integer.parseInt(timeArray[1]));
                            Date calendarTime = cal.getTime();
                            time = outformatter.format(cal.getTime());

                            //mark the time before current time
                            if (!(todayStr.equals(date) && (calendarTime.getTime() < today.getTime()))) {
                                // A separator goes before every time except the first.
                                if (count > 0) {
                                    showTimeStr.append("<font color=\"#404040\"> | </font>");
                                }
                                showTimeStr.append("<font color=\"#404040\"> " + time + " </font>");
                            } else {
                                if (count > 0) {
                                    showTimeStr.append("<font color=\"#9a9a9a\"> | </font>");
                                }
                                showTimeStr.append("<font color=\"#9a9a9a\"> " + time + " </font>");
                            }
                            count++;
                        }
                    } catch (Exception e) {
                    }

                    View itemView = inflater.inflate(R.layout.poi_detail_show_detail_item, null);
                    TextView textView = (TextView) itemView.findViewById(R.id.showName);
                    textView.setText(showName);

                    textView = (TextView) itemView.findViewById(R.id.showTime);
                    textView.setText(Html.fromHtml(showTimeStr.toString()));

                    showTimeLayout.addView(itemView);
                }
            } else if (reply) {
                noTheaterView.setVisibility(View.VISIBLE);
            }
        }
    }
}
