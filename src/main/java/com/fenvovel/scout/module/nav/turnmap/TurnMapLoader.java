/*
 * Presenter that serves the turn map screen's requests by action name. For playRouteAudio it reads
 * the selected turn segment from the activity intent, which the pager controller sets or clears
 * per page. With no segment it plays a fixed local clip; otherwise it forwards the segment to the
 * navigation service through its messenger, and replies go to a TurnMapNavHandler. Requests are
 * handled synchronously and can block: waiting for the service messenger polls for up to about ten
 * seconds, and loadData simply sleeps. Every path returns a new, empty SignInResult.
 */
package com.fenvovel.scout.module.nav.turnmap;

import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import com.fenvovel.core.logging.Logger;
import com.fenvovel.core.media.AudioPlayer;
import com.fenvovel.core.media.TnAudioData;
import com.fenvovel.foundation.log.LogPriority;
import com.fenvovel.scout.data.audio.prompt.AudioClipFactory;
import com.fenvovel.scout.module.SignInResult;
import com.fenvovel.scout.module.ModulePresenter;
import com.fenvovel.scout.module.nav.navguidance.NavExtraKey;
import com.fenvovel.scout.module.nav.navguidance.NavAction;
import com.fenvovel.scout.module.nav.navguidance.NavServiceConnection;

import java.util.ArrayList;

public final class TurnMapLoader extends ModulePresenter {
    /**
     * Handler for the service's replies; it is wrapped in a new Messenger as replyTo on each sent
     * message.
     */
    private TurnMapNavHandler replyHandler = null;
    private TurnMapActivity activity7 = null;
    
    public TurnMapLoader(TurnMapActivity activity) {
        super(activity);
        this.activity7 = activity;
        replyHandler = new TurnMapNavHandler(activity);
    }

    @Override
    public final SignInResult handleRequest(String keyAction) {
        SignInResult request = new SignInResult();
        // valueOf throws IllegalArgumentException for a name that is not a TurnMapAction constant.
        TurnMapAction action = TurnMapAction.valueOf(keyAction);
        switch (action) {
            case playRouteAudio:
                TurnSegment segment = activity.getIntent().getParcelableExtra(TurnMapExtra.turnSegment.name());
                // If audio is already playing, the request is dropped, so nothing new starts while
                // a prompt plays.
                if (!AudioPlayer.getInstance().isPlaying()) {
                    Logger.log(LogPriority.debug, getClass(), "start playRouteAudio()");
                    // No segment extra is present at first and on page 0, where the controller
                    // removes it; a fixed clip is played locally and the service is not contacted.
                    if (segment == null) {
                        Logger.log(LogPriority.debug, getClass(), "start playRouteAudio(new route)");
                        ArrayList<TnAudioData> clips = new ArrayList<TnAudioData>();
                        clips.add(AudioClipFactory.getInstance().getAudioData(28));
                        AudioPlayer.getInstance().play(activity7.getApplication(), "static new route", clips, null);
                        return request;
                    }
                    // Can block for up to about 10 s; if the messenger never appears, the request
                    // is skipped without any message.
                    Messenger messenger = getNavGuidanceMessenger3();
                    if (messenger != null) {
                        Logger.log(LogPriority.debug, getClass(), "send playRouteAudio()");
                        Message msg = Message.obtain(null, NavAction.playRouteAudio.ordinal());                        
                        msg.replyTo = new Messenger(replyHandler);
                        msg.getData().putParcelable(NavExtraKey.turnSegment.name(), segment);
                        try {
                            messenger.send(msg);
                        } catch (RemoteException e) {
                            Logger.log(LogPriority.warn, getClass(), "playRouteAudio()", e);
                        }
                    }
                }
                break;
                
            case loadData:
                try {
                    // Blocks the calling thread for 450 ms; no data is loaded here.
                    Thread.sleep(450);
                } catch (InterruptedException e) {
                    Logger.log(LogPriority.warn, getClass(), "buildLoadDataRequest sleep failed", e);
                }
                break;
                
            default:
                break;
        }
        return request;
    }
    
    /**
     * Polls NavServiceConnection's messenger every 200 ms until it is non-null or more than 10000
     * ms have passed, and returns null on timeout. For example, a messenger set after 1 s is found
     * on about the fifth poll. An interrupt is only logged, and polling continues.
     */
    private Messenger getNavGuidanceMessenger3() { 
        Messenger nav = null;
        long start = System.currentTimeMillis();
        long current = start;    
        NavServiceConnection connect = NavServiceConnection.getInstance();
        nav = connect.messenger;
        while (nav == null && current - start <= 10000) {
            try {
                Thread.sleep(200);
            } catch (InterruptedException e) {
                Logger.log(LogPriority.debug, getClass(), "getNavGuidanceMessenger()", e);
            }
            current = System.currentTimeMillis();
            nav = connect.messenger;            
        }
        return nav;
    }    
}
