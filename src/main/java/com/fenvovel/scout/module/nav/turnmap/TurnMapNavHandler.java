/*
 * Receives navigation guidance messages and plays the audio of voice events through the shared
 * AudioPlayer, using the turn map activity's application as the context. Other event types, and
 * messages whose flag is not the default value, produce no action.
 */
package com.fenvovel.scout.module.nav.turnmap;

import android.os.Handler;
import android.os.Message;

import com.fenvovel.core.media.AudioPlayer;
import com.fenvovel.scout.module.nav.navguidance.NavEventType;
import com.fenvovel.scout.module.nav.navguidance.NavFlags;
import com.fenvovel.scout.module.nav.navguidance.event.NavGuidanceEvent;
import com.fenvovel.scout.module.nav.navguidance.event.NavGuidanceVoiceEvent;

public final class TurnMapNavHandler extends Handler {

    /**
     * Kept only so that its application can serve as the context for audio playback.
     */
    private TurnMapActivity turnMapActivity;

    public TurnMapNavHandler(TurnMapActivity turnMapActivity) {
        this.turnMapActivity = turnMapActivity;
    }

    /**
     * Plays the audio of incoming voice guidance events.
     */
    @Override
    public final void handleMessage(Message message) {

        // message.what is used as an index into NavFlags.getValues(), so a what outside that array
        // throws ArrayIndexOutOfBoundsException.
        int flag = NavFlags.getValues()[message.what];

        if (flag == NavFlags.defaultValue) {
            // The event is read from the bundle under the navGuidanceEvent key. A message without
            // it yields null, and the switch then throws.
            NavGuidanceEvent navEventMessage = message.getData().getParcelable(NavEventType.navGuidanceEvent.name());
            switch (navEventMessage.getEventType()) {
                case voice:
                    NavGuidanceVoiceEvent playAudioMessage = (NavGuidanceVoiceEvent) navEventMessage;
                    // Audio data that is missing or empty is skipped rather than passed to the
                    // player.
                    if (playAudioMessage.audioData != null && !playAudioMessage.audioData.isEmpty()) {
                         AudioPlayer audioPlayer = AudioPlayer.getInstance();
                        audioPlayer.play(turnMapActivity.getApplication(), playAudioMessage.voiceType.name(), playAudioMessage.audioData, null);
                    }
                    break;
            }
        }
    }
}
