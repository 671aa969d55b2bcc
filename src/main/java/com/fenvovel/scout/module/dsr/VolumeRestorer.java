package com.fenvovel.scout.module.dsr;

import android.media.AudioManager;

/**
 * Restores the saved music volume if the current music volume is zero.
 */
final class VolumeRestorer implements Runnable {
    final DsrActivity activity;
    
    VolumeRestorer(DsrActivity activity) { this.activity = activity; }
    
    @Override 
    public void run() {
        // Restores the volume only when music is muted now and a nonzero volume was saved, so a
        // saved zero never overwrites the current level.
        if (activity.audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) == 0 && activity.savedVolume != 0) {
            activity.audioManager.setStreamVolume(
                AudioManager.STREAM_MUSIC, activity.savedVolume, AudioManager.FLAG_PLAY_SOUND);
        }
    }
    
}
