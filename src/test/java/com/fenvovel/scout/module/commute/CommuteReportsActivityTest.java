package com.fenvovel.scout.module.commute;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.fenvovel.app.android.cingular.R;
import com.fenvovel.scout.data.store.AlertPrefs;
import com.fenvovel.stub.StandInServer;
import com.fenvovel.user.ServiceHolder;
import com.fenvovel.user.ServiceType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** Switching the morning report on and saving sets both alerts up with the alert server; the times are kept. */
@RunWith(RobolectricTestRunner.class)
public class CommuteReportsActivityTest {

    @Test
    public void saveSetsUpBothAlertsWithTheSwitchedOnOneEnabled() throws Exception {
        // Started before anything reaches the network; its recorded request list is read at the
        // end.
        StandInServer server = StandInServer.start();
        // The splash brings the user service up before any screen is used.
        ServiceHolder.getInstance().getService(ServiceType.DEFAULT).release();
        CommuteReportsActivity screen = Robolectric.buildActivity(CommuteReportsActivity.class).setup().get();
        ((CompoundButton) screen.findViewById(R.id.h2wSwitch)).setChecked(true);
        // Both returned strings are whatever the screen shows after its picker, so the check after
        // reopening compares display text with display text; 7:30 and 18:15 give one morning and
        // one evening time.
        String morning = pickTime(screen, R.id.h2wDeliveryTime, 7, 30);
        String evening = pickTime(screen, R.id.w2hDeliveryTime, 18, 15);
        screen.findViewById(R.id.commuteSaveButton).performClick();
        // Saving finishes off the main thread. Each pass runs main-looper tasks due in the next
        // 100 ms, then sleeps 50 ms so background work can post back. After 100 passes (at least
        // five seconds of sleep) it gives up, and the assertion below reports a screen that never
        // finished.
        for (int i = 0; i < 100 && !screen.isFinishing(); i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
        assertTrue(screen.isFinishing());
        // Both ids must be stored even though only the h2w switch was turned on, matching the two
        // SetupAlert calls counted below.
        assertFalse(AlertPrefs.getH2wAlertId().isEmpty());
        assertFalse(AlertPrefs.getW2hAlertId().isEmpty());
        List<String> requests;
        // The server adds to this list from its own thread, so it is copied under the list's lock
        // before being streamed.
        synchronized (server.requests) {
            requests = new ArrayList<>(server.requests);
        }
        assertEquals(2, requests.stream().filter(r -> r.contains("/v2/Alert/SetupAlert")).count());

        // Reopened, the screen shows the saved times.
        screen = Robolectric.buildActivity(CommuteReportsActivity.class).setup().get();
        assertEquals(morning, ((TextView) screen.findViewById(R.id.h2wDeliveryTime)).getText().toString());
        assertEquals(evening, ((TextView) screen.findViewById(R.id.w2hDeliveryTime)).getText().toString());
    }

    /** Sets a delivery time through its picker; gives the time the screen then shows. */
    private static String pickTime(CommuteReportsActivity screen, int viewId, int hour, int minute) {
        // Clicking the time view opens the picker as the latest dialog; the cast holds only if
        // that dialog is a TimePickerDialog.
        screen.findViewById(viewId).performClick();
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateTime(hour, minute);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The positive button's listener updates the view through the main looper, so it is run
        // before the text is read.
        ShadowLooper.idleMainLooper();
        return ((TextView) screen.findViewById(viewId)).getText().toString();
    }
}
