package com.fenvovel.core.media;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Plays audio prompts one at a time, in the order asked, on its own thread. While
 * {@link #audioPaused} (muted), nothing is played; {@link #released} marks that a screen let go
 * of the player, and the next prompt takes it again.
 */
public final class AudioPlayer
{
    private static final AudioPlayer instance = new AudioPlayer();

    /** The queue of prompts waiting to be played. */
    public final ThreadPoolExecutor executor = new ThreadPoolExecutor(1, 1, 0L, TimeUnit.MILLISECONDS,
        new LinkedBlockingQueue<Runnable>());

    /** The prompt playing now, or null. */
    public volatile AudioTask currentTask;

    public volatile boolean released;
    public volatile boolean paused;
    public volatile boolean audioPaused;
    public volatile boolean audioDuringCall;

    private AudioPlayer()
    {
    }

    public static AudioPlayer getInstance()
    {
        return instance;
    }

    /** Queues the clips to be played under the key; the listener (may be null) is told at the end. */
    public void play(Context context, String key, List<TnAudioData> clips, AudioPlaybackListener listener)
    {
        if (clips == null || audioPaused)
        {
            if (listener != null)
            {
                listener.onPlaybackFinished(key);
            }
            return;
        }
        released = false;
        executor.execute(new AudioTask(context.getApplicationContext(), key, clips, listener));
    }

    /** Stops the prompt playing now and drops those waiting; the listeners of the dropped ones are told. */
    public void stop()
    {
        List<Runnable> dropped = new ArrayList<Runnable>();
        executor.getQueue().drainTo(dropped);
        AudioTask task = currentTask;
        if (task != null)
        {
            task.cancel();
        }
        for (Runnable runnable : dropped)
        {
            AudioTask waiting = (AudioTask) runnable;
            if (waiting.listener != null)
            {
                waiting.listener.onPlaybackFinished(waiting.key);
            }
        }
    }

    public boolean isPlaying()
    {
        return currentTask != null;
    }
}
