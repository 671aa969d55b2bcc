/*
 * Follows a token refresh through to registration. The instance-id listener schedules a job, the
 * registration service's work handler runs twice, and then the stored register id and the server's
 * request log are checked. Two runs with a single register request expected show that a second run
 * with the same token does not register again.
 */
package com.fenvovel.scout.module.common.gcm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;

import com.fenvovel.scout.data.store.RegisterInfo;
import com.fenvovel.stub.StandInServer;
import com.google.firebase.iid.FirebaseInstanceId;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A refreshed push token is queued for registration and sent once to the notification server. */
@RunWith(RobolectricTestRunner.class)
public class PushRegistrationTest {

    @Test
    public void refreshedTokenIsRegisteredOnce() throws Exception {
        StandInServer server = StandInServer.start();
        Robolectric.setupService(MyInstanceIDListenerService.class).onTokenRefresh();
        JobScheduler jobs = (JobScheduler) RuntimeEnvironment.getApplication().getSystemService(Context.JOB_SCHEDULER_SERVICE);
        // The refresh schedules a job with id 1000; the test reads the first pending job.
        assertEquals(1000, jobs.getAllPendingJobs().get(0).getId());

        GcmRegisterService service = Robolectric.setupService(GcmRegisterService.class);
        service.onHandleWork(new Intent());
        service.onHandleWork(new Intent());
        // getInstance is called before the static getRegisterId is read.
        RegisterInfo.getInstance();
        assertEquals(FirebaseInstanceId.getInstance().getToken(), RegisterInfo.getRegisterId());
        // The count runs while holding the list's monitor, so code that locks the same list cannot
        // add to it during the stream.
        synchronized (server.requests) {
            assertEquals(1, server.requests.stream().filter(r -> r.contains("/register")).count());
        }
    }
}
