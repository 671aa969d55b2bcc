package com.fenvovel.scout.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.fenvovel.app.android.cingular.R;

/**
 * The VoiceSearchView extends the SurfaceView for the voice search effect. It draws on a separate thread while
 * the surface exists.
 *
 */
public class VoiceSearchView extends SurfaceView implements SurfaceHolder.Callback {
    private static final String TAG = VoiceSearchView.class.getSimpleName();
    SurfaceHolder holder;
    Bitmap micBitmap;
    float maxVolume;
    float targetVolume;
    float displayedVolume;

    Canvas canvas;
    boolean animating;
    RectF circleBounds;
    Paint paint;
    private VoiceSearchThread drawThread;
    boolean running;
    float width;
    float height;
    float peakVolume;
    private float density;
    private boolean ready = true;

    /**
     * Constructor of voice search view
     * @param context The input context.
     */
    public VoiceSearchView(Context context) {
        super(context);
        init(context);
    }

    /**
     * Constructor of the voice search view
     * @param context The input context.
     * @param attrs The input attributes set.
     */
    public VoiceSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Constructor of the voice search view
     * @param context The input context.
     * @param attrs The input attributes set.
     * @param defStyle The default style.
     */
    public VoiceSearchView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * The mic drawable must be a BitmapDrawable, or the cast throws.
     */
    private void init(Context context) {
        BitmapDrawable micDrawable = (BitmapDrawable) context.getResources().getDrawable(R.drawable.onebox_mic_icon_unfocused);
        micBitmap = micDrawable.getBitmap();

        holder = getHolder();
        assert holder != null;
        holder.addCallback(this);
        // The surface has an alpha channel, which the drawing thread clears to transparent each
        // frame.
        holder.setFormat(PixelFormat.RGBA_8888);

        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);
        density = context.getResources().getDisplayMetrics().density;

        animating = true;
        // Caps targetVolume and sets the scale for both rings.
        maxVolume = 450;

    }

    final Object lock = new Object();

    /**
     * Set the current volume from the mic level, which will be translated into the size of the inner and outer ring.
     * @param volume The input volume.
     */
    public void setCurrentVolume(float volume) {
        // Guarded by lock because the drawing thread reads targetVolume. Values above maxVolume
        // are clamped.
        synchronized (lock) {
            targetVolume = volume > maxVolume ? maxVolume : volume;
        }

    }

    /**
     * 60 dp in pixels, rounded; density 2.0 gives 120.
     */
    private int getRingSize() {
        return (int) (60 * density + 0.5f);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Set before start so the thread's loop runs.
        running = true;
        // surfaceDestroyed clears drawThread, so each new surface gets a fresh thread; a Thread
        // cannot be started twice.
        if (drawThread == null) {
            drawThread = new VoiceSearchThread(VoiceSearchView.this);
        }

        drawThread.start();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        this.width = width;
        this.height = height;

        if (circleBounds == null) {
            circleBounds = new RectF();
        }

        // Centers the ring. Width 400 with a 120 ring gives left 140 and right 260.
        float left = (this.width - getRingSize()) / 2;
        float top = (this.height - getRingSize()) / 2;
        float right = left + getRingSize();
        float bottom = top + getRingSize();
        circleBounds.set(left, top, right, bottom);
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Stops the loop, then waits for the last frame to finish before the surface goes away. An
        // interrupt only retries the join.
        running = false;
        boolean retry = true;
        while (retry) {
            try {
                drawThread.join();
                retry = false;
            } catch (InterruptedException e) {
            }
        }
        drawThread = null;
    }
}
