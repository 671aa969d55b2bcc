/*
 * Starts NavGuidanceService as the app does and sends it messages through a Messenger built on its
 * binder. The guidance events it sends back are collected through a client Messenger on the main
 * looper. Engine reports are built by indicator and fed straight into NavGuidanceManager's
 * guidanceState, and await polls the collected events. startNavigation must run first, because it
 * plans the route the reports are built on. Two further tests play clips through the shared
 * AudioPlayer and check that stop tells the playback listeners.
 */
package com.fenvovel.scout.module.nav.navguidance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;

import com.fenvovel.core.media.AudioPlaybackListener;
import com.fenvovel.core.media.AudioPlayer;
import com.fenvovel.core.media.TnAudioData;
import com.fenvovel.map.vo.Route;
import com.fenvovel.positionengine.api.NavIndicator;
import com.fenvovel.scout.module.nav.movingmap.MovingMapTest;
import com.fenvovel.scout.module.nav.navguidance.event.NavGuidanceEvent;
import com.fenvovel.scout.module.nav.navguidance.event.NavGuidanceInfoEvent;
import com.fenvovel.scout.module.nav.navguidance.event.NavGuidanceVoiceEvent;
import com.fenvovel.scout.module.nav.navguidance.event.VoiceEventType;
import com.fenvovel.scout.service.module.entity.vo.Entity;
import com.fenvovel.stub.StandInServer;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * The guidance service takes a route, and turns what the position engine reports into guidance events for
 * its clients.
 */
@RunWith(RobolectricTestRunner.class)
public class NavGuidanceServiceTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.start();
    }

    /** An engine report of the car (navStatus 4 on track, 2 deviated), in its units (1e-5 degrees, 0.1 speed units). */
    public static NavIndicator indicator(Route route, double lat, double lon, int distToDest, int navStatus) throws Exception {
        // Coordinates are scaled by 100000 and cast to int, so 37.4 becomes 3740000 and -122.07
        // becomes -12207000. The reroute test later sees these back in a request as
        // origin=37.4,-122.07. Heading 220 is the value that appears as heading=220 in asserted
        // requests, and the timestamp is in seconds.
        JSONObject at = new JSONObject().put("latitude", (int) (lat * 100000)).put("longitude", (int) (lon * 100000))
                .put("speed", 120).put("heading", 220).put("timestamp", System.currentTimeMillis() / 1000).put("accuracy", 5);
        // One location serves as the raw, nav and on-route position. dist2Dest and
        // GetDistanceToTurn both take distToDest, so the next turn is as far away as the
        // destination. navMode and segmentIndex are fixed.
        return new NavIndicator(route).parse(new JSONObject().put("navMode", 4).put("navStatus", navStatus).put("segmentIndex", 0)
                .put("dist2Dest", distToDest).put("GetDistanceToTurn", distToDest).put("rawLocation", at)
                .put("navLocation", at).put("onRouteLocation", at));
    }

    /**
     * Filled by the client handler on the main looper, so it grows only while a test idles that
     * looper.
     */
    private final List<NavGuidanceEvent> events = new ArrayList<>();
    private NavGuidanceService service;
    private Route route;

    /** Starts the service as the app does and navigation on a planned route, with this test as the client. */
    private void startNavigation() throws Exception {
        service = Robolectric.buildService(NavGuidanceService.class).create().startCommand(0, 1).get();
        // The handler is on the main looper, so the service's replies run on the test thread when
        // the looper is idled.
        Messenger client = new Messenger(new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // Each message carries one event, parcelled under the navGuidanceEvent key name.
                events.add((NavGuidanceEvent) msg.getData().getParcelable(NavEventType.navGuidanceEvent.name()));
            }
        });
        Entity origin = MovingMapTest.place("Castro", 37.3938, -122.0792), dest = MovingMapTest.place("Library", 37.3900, -122.0830);
        route = MovingMapTest.plan(origin, dest);
        Message start = Message.obtain(null, NavAction.startNavigation.ordinal());
        // replyTo is this test's only way back from the service, so events sent to the client
        // arrive through it.
        start.replyTo = client;
        start.getData().putParcelable(NavExtraKey.route.name(), route);
        start.getData().putParcelable(NavExtraKey.destination.name(), dest);
        // Each send goes through a fresh onBind binder, and the message is handled once the main
        // looper is idled on the next line.
        new Messenger(service.onBind(new Intent())).send(start);
        ShadowLooper.idleMainLooper();
    }

    /**
     * Returns the first collected event of the given type, polling for up to 60 rounds of 100 ms
     * looper time plus 50 ms of real sleep. It returns null on timeout. The event stays in the
     * list, so a repeat call returns the same one unless the caller removes it.
     */
    private <T extends NavGuidanceEvent> T await(Class<T> type) throws InterruptedException {
        for (int i = 0; i < 60; i++) {
            for (NavGuidanceEvent event : events) {
                if (type.isInstance(event)) {
                    return type.cast(event);
                }
            }
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
        return null;
    }

    @Test
    public void guidanceEventsReachTheClient() throws Exception {
        startNavigation();
        // Starting navigation puts the service in the foreground with a notification.
        assertNotNull(Shadows.shadowOf(service).getLastForegroundNotification());
        assertTrue(NavGuidanceService.isNavigating());

        NavGuidanceManager.getInstance().guidanceState.onIndicator(indicator(route, 37.3930, -122.0800, 400, 4));
        NavGuidanceInfoEvent info = await(NavGuidanceInfoEvent.class);
        assertNotNull(events.toString(), info);
        // The message prints both values, so a failure shows which one was not positive.
        assertTrue(info.distanceToTurn + " " + info.remainingTime, info.distanceToTurn > 0 && info.remainingTime > 0);

        new Messenger(service.onBind(new Intent())).send(Message.obtain(null, NavAction.stopNavigation.ordinal()));
        ShadowLooper.idleMainLooper();
        assertFalse(NavGuidanceService.isNavigating());
    }

    @Test
    public void deviationAtSpeedReroutesFromTheCar() throws Exception {
        startNavigation();
        // Off the route, heading away at speed: the engine reports the car deviated.
        NavGuidanceManager.getInstance().guidanceState.onIndicator(indicator(route, 37.4000, -122.0700, 1500, 2));
        NavGuidanceVoiceEvent newRoute = null;
        // await returns the first voice event, which may be some other prompt. Removing each one
        // lets the next call see later events, until a newRoute prompt arrives or 60 rounds pass.
        for (int i = 0; i < 60 && (newRoute == null || newRoute.voiceType != VoiceEventType.newRoute); i++) {
            newRoute = await(NavGuidanceVoiceEvent.class);
            events.remove(newRoute);
        }
        assertEquals(VoiceEventType.newRoute, newRoute.voiceType);
        // The new route from the map server starts where the car is, asked with its heading, and guidance follows it.
        assertTrue(StandInServer.start().requests.toString().contains("origin=37.4,-122.07&destination=37.39,-122.083&heading=220&"));
        assertEquals(37.4, newRoute.route.paths.get(0).getSegments().get(0).edges.get(0).points.get(0).lat, 1e-4);
        // Compares references: the manager now holds a Route object other than the one navigation
        // started with.
        assertTrue(NavGuidanceManager.getInstance().route != route);
    }

    /** A guidance prompt stopped mid-way (mute, a new route) still tells its listener, which clears the incident-playing flag. */
    @Test
    public void promptStoppedWhilePlayingTellsItsListener() throws Exception {
        // Every media source reports a 60000 ms duration, so the clip is still playing when stop
        // is called.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        TnAudioData clip = new TnAudioData();
        clip.bytes = new byte[] {1};
        final CountDownLatch told = new CountDownLatch(1);
        AudioPlayer player = AudioPlayer.getInstance();
        // Two clips are queued under the incident key and stop comes during the first. The
        // listener can therefore only be told because of stop, not because the list played out.
        player.play(RuntimeEnvironment.getApplication(), VoiceEventType.incident.name(), Arrays.asList(clip, clip), new AudioPlaybackListener() {
            @Override
            public void onPlaybackFinished(String key) {
                told.countDown();
            }
        });
        // Waits in real time, up to 100 rounds of 20 ms, for playback to start.
        for (int i = 0; i < 100 && !player.isPlaying(); i++) {
            Thread.sleep(20);
        }
        player.stop();
        // Waits up to 5 s, because the listener may be called from another thread.
        assertTrue(told.await(5, TimeUnit.SECONDS));
    }

    /** Stopping the player drops the prompts waiting behind the one playing, and tells their listeners. */
    @Test
    public void stopTellsTheListenersOfWaitingPrompts() throws Exception {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        TnAudioData clip = new TnAudioData();
        clip.bytes = new byte[] {1};
        final List<String> told = new ArrayList<>();
        AudioPlayer player = AudioPlayer.getInstance();
        // The action prompt has no listener and starts first, so the incident prompt waits behind
        // it.
        player.play(RuntimeEnvironment.getApplication(), VoiceEventType.action.name(), Arrays.asList(clip), null);
        player.play(RuntimeEnvironment.getApplication(), VoiceEventType.incident.name(), Arrays.asList(clip), new AudioPlaybackListener() {
            @Override
            public void onPlaybackFinished(String key) {
                told.add(key);
            }
        });
        for (int i = 0; i < 100 && !player.isPlaying(); i++) {
            Thread.sleep(20);
        }
        player.stop();
        // Only the waiting incident prompt's listener is told, with its key.
        assertEquals(Arrays.asList(VoiceEventType.incident.name()), told);
    }
}
