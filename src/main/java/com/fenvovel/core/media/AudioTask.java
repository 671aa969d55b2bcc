/*
 * Plays one queued prompt on the AudioPlayer executor thread. run makes this task the player's
 * currentTask, plays each non-empty clip in order through playClip, clears currentTask and then
 * tells the listener. playClip writes the clip to a temp file in the cache dir, starts a
 * MediaPlayer under this task's monitor and waits until completion or cancel wakes it, or a
 * timeout passes. cancel, called from AudioPlayer.stop on another thread, sets the flag, releases
 * the player and wakes the wait.
 */
package com.fenvovel.core.media;

import android.content.Context;
import android.media.MediaPlayer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

/**
 * Plays a list of clips, one after the other, under a key; then tells the listener.
 */
public class AudioTask implements Runnable
{
    public final String key;
    public final AudioPlaybackListener listener;
    private final Context context;
    private final List<TnAudioData> clips;
    /**
     * Volatile because cancel writes it from another thread; run checks it between clips and
     * playClip checks it before making each player.
     */
    private volatile boolean cancelled;
    private MediaPlayer mediaPlayer;

    AudioTask(Context context, String key, List<TnAudioData> clips, AudioPlaybackListener listener)
    {
        this.context = context;
        this.key = key;
        this.clips = clips;
        this.listener = listener;
    }

    /** Stops the playback; the listener is told when the run ends. */
    public void cancel()
    {
        cancelled = true;
        synchronized (this)
        {
            if (mediaPlayer != null)
            {
                mediaPlayer.release();
                mediaPlayer = null;
            }
            // Wakes the wait in playClip, so a cancelled clip ends now instead of at its timeout.
            notifyAll();
        }
    }

    @Override
    public void run()
    {
        AudioPlayer player = AudioPlayer.getInstance();
        player.currentTask = this;
        PlaybackResult result = new PlaybackResult();
        result.status = PlaybackStatus.FINISHED;
        try
        {
            for (TnAudioData clip : clips)
            {
                if (cancelled)
                {
                    result.status = PlaybackStatus.CANCELLED;
                    break;
                }
                // Null or empty clips are skipped; a failed clip marks FAILED, but the loop still
                // plays the rest.
                if (clip != null && clip.bytes != null && clip.bytes.length > 0 && !playClip(clip.bytes))
                {
                    result.status = PlaybackStatus.FAILED;
                }
            }
        }
        finally
        {
            // Cleared before the listener runs, so isPlaying is already false when the listener is
            // told.
            player.currentTask = null;
        }
        if (listener != null)
        {
            listener.onPlaybackFinished(key);
        }
    }

    private boolean playClip(byte[] bytes)
    {
        File file = null;
        try
        {
            file = File.createTempFile("clip", ".mp3", context.getCacheDir());
            FileOutputStream out = new FileOutputStream(file);
            try
            {
                out.write(bytes);
            }
            finally
            {
                out.close();
            }
            synchronized (this)
            {
                // Checked under the monitor cancel takes, so a cancel that got there first stops a
                // new player from being made.
                if (cancelled)
                {
                    return true;
                }
                mediaPlayer = new MediaPlayer();
                mediaPlayer.setDataSource(file.getAbsolutePath());
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener()
                {
                    @Override
                    public void onCompletion(MediaPlayer mp)
                    {
                        synchronized (AudioTask.this)
                        {
                            AudioTask.this.notifyAll();
                        }
                    }
                });
                mediaPlayer.prepare();
                mediaPlayer.start();
                // wait gives up the monitor so cancel can run; a 3000 ms clip waits at most 4000
                // ms.
                wait(mediaPlayer.getDuration() + 1000L);
                // cancel may have released and cleared the player during the wait.
                if (mediaPlayer != null)
                {
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
            }
            return true;
        }
        catch (IOException e)
        {
            return false;
        }
        catch (RuntimeException e)
        {
            return false;
        }
        catch (InterruptedException e)
        {
            // An interrupt counts as a cancel, so run stops before the next clip.
            cancelled = true;
            return true;
        }
        finally
        {
            // Releases the player when prepare or start throws; the temp file is deleted on every
            // path.
            synchronized (this)
            {
                if (mediaPlayer != null)
                {
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
            }
            if (file != null)
            {
                file.delete();
            }
        }
    }
}
