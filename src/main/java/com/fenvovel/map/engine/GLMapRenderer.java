/*
 * Drives a map view's native engine from the GL callbacks. onSurfaceCreated gets an engine, either
 * shared across views or private. onSurfaceChanged creates or resizes the engine view and flushes
 * queued calls. onDrawFrame paces frames, updates and renders, optionally captures and saves the
 * frame, and uncovers the view. A build thread (BuildLoop) and an optional refresh timer
 * (RefreshTask) read the same controller and flags; the GL callbacks serialise on a lock shared by
 * all renderers, while the build loop, stop and setFrameRate use renderLock.
 */
package com.fenvovel.map.engine;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Looper;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;

import com.fenvovel.app.android.jni.GLEngineJNI;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Timer;

/**
 * Renders the map frames and runs the map build thread.
 */
final class GLMapRenderer implements Renderer
{
    /**
     * Static, so the surface and draw callbacks of every renderer in the process run one at a
     * time, which matters when renderers share one engine.
     */
    private static final Object sharedLock = new Object();

    /**
     * A {@link GLMapSurfaceView} instance that contains this renderer.
     */
    GLMapSurfaceView surfaceView;

    /**
     * A {@link MapEngineController} instance the renderer controls.
     */
    MapEngineController engine;
    /**
     * Flags read by BuildLoop and onDrawFrame; viewHidden becomes true after the first drawn frame
     * has hidden the blank cover layer.
     */
    boolean paused;
    boolean viewHidden;
    /**
     * Set by onSurfaceCreated and cleared at the end of onSurfaceChanged, so only the first resize
     * after creation flushes pending calls and reports created instead of resized.
     */
    boolean firstResize;
    boolean stopped;
    /**
     * Target gap between frames in ms, set by setFrameRate; while it is zero onDrawFrame does not
     * wait.
     */
    long frameIntervalMs;

    private Timer refreshTimer;
    /**
     * Used only for the frame-pacing wait, so notifyWaiters can cut that wait short without
     * touching renderLock.
     */
    private final Object waitLock = new Object();
    final Object renderLock = new Object();
    /**
     * Another name for renderLock, not a separate monitor.
     */
    final Object lock = renderLock;
    boolean frameDrawn;

    // Time of the last rendered frame.
    long lastFrameTime = System.currentTimeMillis();
    // Wall-clock time of the last resume.
    long resumeTime;
    // Traffic refresh interval in milliseconds; 0 disables the refresh timer.
    int refreshIntervalMs = 0;
    private Thread buildThread;
    private boolean useOffscreen;
    private String dataPath;
    private boolean timerEnabled = true;

    /**
     * Instantiates a new GL map renderer.
     * 
     * @param view the view
     * @param engine the engine
     * @param useOffscreen true to use off-screen mode
     * @param path the data path
     */
    GLMapRenderer(GLMapSurfaceView view, MapEngineController engine, boolean useOffscreen, String path)
    {
        this.surfaceView = view;
        this.engine = engine;
        this.useOffscreen = useOffscreen;
        this.dataPath = path;

        // The build thread starts at once, before any surface exists; BuildLoop skips Build until
        // the controller has an engine.
        buildThread = new Thread(new BuildLoop(this), "OpenGL Map Build Thread");
        buildThread.start();
    }

    /**
     * Start refresh timer.
     * 
     * @param newTimer whether the first refresh runs at once
     */
    final void startRefreshTimer(boolean newTimer)
    {
        // With newTimer true the first refresh fires at once, otherwise after one full interval: a
        // 30000 ms interval with false first runs after 30 s, then every 30 s.
        if (refreshIntervalMs > 0 && timerEnabled)
        {
            // A non-daemon Timer thread keeps running until the timer is cancelled, which
            // stopRefreshTimer and stop do.
            refreshTimer = new Timer("Refresh Traffic Timer", false);
            refreshTimer.schedule(new RefreshTask(this), newTimer ? 0 : refreshIntervalMs,
                    refreshIntervalMs);
        }
    }

    /**
     * Stop refresh timer.
     */
    final void stopRefreshTimer()
    {
        if (refreshTimer != null)
        {
            // A cancelled Timer cannot be scheduled again, so the field is cleared and
            // startRefreshTimer makes a new one.
            refreshTimer.cancel();
            refreshTimer = null;
        }
    }

    /**
     * Notify waiters.
     */
    protected final void notifyWaiters()
    {
        synchronized (waitLock)
        {
            waitLock.notifyAll();
        }
    }

    /* Implements Renderer interface. */
    @Override
    public final void onDrawFrame()
    {
        // Frames are skipped until onSurfaceCreated supplies an engine, and while stopped or
        // paused.
        if (engine.engine == null || stopped || paused) return;

        synchronized (sharedLock)
        {
            long curTime = SystemClock.uptimeMillis();
            try
            {
                // Pacing example: with frameIntervalMs 33 and 10 ms since the last frame, the wait
                // is 23 ms. A non-positive remainder or one of 2000 ms or more skips the wait.
                // lastFrameTime starts as wall-clock time while this uses uptime, so on the first
                // frame the remainder is far above 2000 and no wait happens.
                long renderInterval = curTime - lastFrameTime;
                long intervalLeft = frameIntervalMs - renderInterval;
                if (intervalLeft > 0 && intervalLeft < 2000)
                {
                    synchronized (waitLock)
                    {
                        waitLock.wait(intervalLeft);
                    }
                }

                long timeNow = SystemClock.uptimeMillis();
                long span = timeNow - lastFrameTime;
                // A negative span, as on that first frame, is clamped so the engine never gets a
                // negative time step.
                if (span < 0)
                {
                    span = 0;
                }
                lastFrameTime = timeNow;

                MapEngineController controller = engine;
                // Elapsed time in seconds for the engine step, e.g. a 40 ms span gives 0.04.
                float seconds = span / 1000.0f;
                if (controller.engine != null)
                {
                    MapListener listener = controller.mapListener;
                    // Both flags call the combined entry point, one flag alone calls only that
                    // step, and neither flag does nothing.
                    if (controller.updateEnabled && controller.renderEnabled)
                    {
                        controller.engine.UpdateAndRender(controller.viewId, seconds);
                    }
                    else if (controller.updateEnabled)
                    {
                        controller.engine.Update(controller.viewId, seconds);
                    }
                    else if (controller.renderEnabled)
                    {
                        controller.engine.Render(controller.viewId);
                    }

                    // Blend the rendered frame with the overlay into the capture buffer.
                    if (controller.captureRequested)
                    {
                        // Both pixels and overlay are read as four bytes per pixel for
                        // width*height pixels, so each must hold at least width*height*4 bytes.
                        int width = controller.viewWidth;
                        int height = controller.viewHeight;
                        byte[] pixels = controller.readPixels(width, height);
                        byte[] overlay = controller.overlayPixels;
                        if (controller.capturedPixels == null || controller.capturedPixels.length < width * height)
                        {
                            // Allocated at the first size and regrown when the view gets larger.
                            controller.capturedPixels = new int[controller.viewWidth * controller.viewHeight];
                        }
                        int redIndex = 0;
                        int greenIndex = 1;
                        int blueIndex = 2;
                        int alphaIndex = 3;
                        for (int row = 0; row < height; row++)
                        {
                            for (int col = 0; col < width; col++)
                            {
                                byte red = pixels[redIndex];
                                byte green = pixels[greenIndex];
                                byte blue = pixels[blueIndex];
                                byte overlayRed = overlay[redIndex];
                                byte overlayGreen = overlay[greenIndex];
                                byte overlayBlue = overlay[blueIndex];
                                // The overlay alpha weights the blend: each channel is
                                // base*(255-a) + overlay*a, times blendScale. With a blendScale of
                                // 1/255, a=255 gives the overlay channel, a=0 gives the base, and
                                // a=128 with base 200 and overlay 0 gives about 99.
                                float alpha = overlay[alphaIndex] & 0xff;
                                float inverse = 255.0f - alpha;
                                // Each channel is masked to 8 bits after scaling and alpha is
                                // forced to 0xff, which packs an opaque ARGB int in the layout
                                // Bitmap.Config.ARGB_8888 reads.
                                int color = ((int) (((red & 0xff) * inverse + (overlayRed & 0xff) * alpha) * controller.blendScale) & 0xff) << 16
                                        | (((int) (((green & 0xff) * inverse + (overlayGreen & 0xff) * alpha) * controller.blendScale) & 0xff) << 8
                                        | (int) (((blue & 0xff) * inverse + (overlayBlue & 0xff) * alpha) * controller.blendScale) & 0xff)
                                        | 0xff000000;
                                // Rows are stored bottom-up, so flip them.
                                controller.capturedPixels[(height - 1 - row) * width + col] = color;
                                // The four indexes move together by one pixel and are never reset
                                // per row, so source rows are read back to back.
                                redIndex += 4;
                                greenIndex += 4;
                                blueIndex += 4;
                                alphaIndex += 4;
                            }
                        }
                        // Cleared after one pass, so each request captures a single frame.
                        controller.captureRequested = false;
                    }

                    // Save the captured frame to a file.
                    if (controller.saveRequested)
                    {
                        try
                        {
                            // Without an earlier capture nothing is written, but the request is
                            // still cleared below.
                            if (controller.capturedPixels != null)
                            {
                                // Bitmap.createBitmap reads width*height entries, so an array kept
                                // from a larger view is still accepted.
                                Bitmap bitmap = Bitmap.createBitmap(controller.capturedPixels,
                                        controller.viewWidth, controller.viewHeight, Bitmap.Config.ARGB_8888);
                                File file = new File(controller.capturePath);
                                BufferedOutputStream stream = new BufferedOutputStream(new FileOutputStream(file));
                                bitmap.compress(controller.captureFormat, controller.captureQuality, stream);
                                stream.flush();
                                stream.close();
                            }
                        }
                        catch (Throwable e)
                        {
                            // A write failure is only printed; the request is cleared anyway, so
                            // it is not retried on every frame.
                            e.printStackTrace();
                        }
                        controller.saveRequested = false;
                    }

                    if (listener != null)
                    {
                        // GetViewState fills the one-element array; slot 0 stays null when no
                        // state comes back.
                        GLEngineJNI.EngineState[] states = new GLEngineJNI.EngineState[1];
                        controller.engine.GetViewState(controller.viewId, states);
                        if (states[0] != null)
                        {
                            String status = !states[0].sceneComplete ? "Scene is " + "not " : "Scene is ";
                            String message = status + "Complete";
                        }
                    }
                }

                // Fires for every frame that reaches this point, even when neither update nor
                // render ran.
                if (surfaceView.getMapListener() != null)
                {
                    surfaceView.getMapListener().onFrameDrawn();
                }

                // Hide the blank cover layer.
                if (!viewHidden)
                {
                    View view = surfaceView.getRootView().findViewById(
                            surfaceView.getBlankLayerViewId());
                    if (view != null)
                    {
                        // Android views may only be changed on the main thread, so from any other
                        // thread the change is posted to the surface view.
                        if (Looper.getMainLooper().getThread() == Thread.currentThread())
                        {
                            view.setVisibility(View.GONE);
                        }
                        else
                        {
                            surfaceView.post(new HideViewTask(this, view));
                        }
                    }

                    // Set even when the cover view is not found, so the lookup happens once;
                    // BuildLoop then waits longer and reports ready.
                    viewHidden = true;
                }
            }
            catch (Throwable e)
            {
                e.printStackTrace();
            }
        }
    }

    /* Implements Renderer interface. */
    @Override
    public final void onSurfaceChanged(int width, int height)
    {
        /* Set the size of map view since we need update the view. */
        if (engine.engine == null)
        {
            // There is no view to size until onSurfaceCreated has supplied an engine.
            return;
        }
        synchronized (sharedLock)
        {
            WindowManager wm = (WindowManager) surfaceView.getContext().getSystemService(
                    Context.WINDOW_SERVICE);
            DisplayMetrics metrics = new DisplayMetrics();
            wm.getDefaultDisplay().getMetrics(metrics);
            MapEngineController controller = engine;
            int screenWidth = wm.getDefaultDisplay().getWidth();
            int screenHeight = wm.getDefaultDisplay().getHeight();
            float density = metrics.density;
            // A non-zero viewId means the engine view already exists and only needs resizing; zero
            // means it is created below.
            if (controller.viewId != 0)
            {
                controller.engine.ResizeView(controller.viewId, 0, 0, width, height);
                controller.viewWidth = width;
                controller.viewHeight = height;
            }
            else
            {
                // Converts density to dpi with 160 as the base, e.g. density 2.0 gives 320; a
                // non-positive result falls back to 160.
                float dpi = density * 160.0f;
                if (dpi <= 0.0f)
                {
                    dpi = 160.0f;
                }
                controller.viewWidth = width;
                controller.viewHeight = height;
                // The engine's default config is fetched once and reused for every later view.
                if (controller.defaultConfig == 0)
                {
                    controller.defaultConfig = controller.engine.GetDefaultConfig();
                }
                controller.configId = controller.defaultConfig;
                controller.setScreenSize(screenWidth, screenHeight);
                controller.viewId = controller.engine.CreateView(controller.defaultConfig, 0, 0, width,
                        height, dpi, 1.0f, 0.0, 0.0);
                controller.viewHandle = controller.viewId;
                controller.engine.SetBool(controller.viewId, 2, true);
                controller.engine.SetBool(controller.viewId, 1, false);
                controller.engine.SetBool(controller.viewId, 3, false);
                controller.engine.SetBool(controller.viewId, 18, false);
                if (controller.engine != null)
                {
                    controller.engine.SetTransitionTime(controller.viewId, 0.0f);
                    controller.engine.SetRenderingMode(controller.viewId, 4);
                    controller.setInteractionMode(InteractionMode.panAndZoom);
                    controller.setLayerVisible(controller.baseLayer, false);
                    controller.setLayerVisible(LayerType.sprite, false);
                    controller.loadConfig("config_map_view.json");
                    controller.initViewSettings();
                }
                // Startup configs are applied last and only when there is at least one.
                if (controller.startupConfigs != null && controller.startupConfigs.length > 0)
                {
                    controller.applyConfigs(controller.startupConfigs);
                }
            }

            // Calls queued in pendingCalls before the view existed are posted to the surface view
            // on the first resize, then cleared so none runs twice.
            if (firstResize)
            {
                ArrayList<Runnable> pendingCalls = engine.pendingCalls;
                if (pendingCalls.size() > 0)
                {
                    for (Runnable r : pendingCalls)
                    {
                        surfaceView.postRunnable(r);
                    }
                    pendingCalls.clear();
                }
            }

            // The listener is told created on the first resize after surface creation and resized
            // on later ones.
            if (surfaceView.getMapListener() != null)
            {
                if (firstResize)
                {
                    surfaceView.getMapListener().onRenderStateChanged(MapRenderMode.created);
                    MapEngineController current = engine;
                    if (current.engine != null)
                    {
                        current.engine.SetTransitionTime(current.viewId, 0.0f);
                    }
                }
                else
                {
                    surfaceView.getMapListener().onRenderStateChanged(MapRenderMode.resized);
                }
            }
            // Cleared here, so only the next onSurfaceCreated can mark a later resize as the
            // first.
            firstResize = false;
        }
    }

    /* Implements Renderer interface. */
    @Override
    public final void onSurfaceCreated()
    {
        synchronized (sharedLock)
        {
            MapEngineController controller = engine;
            // In shared mode the first renderer creates one engine and stores it statically, and
            // later renderers reuse it.
            if (GLMapSurfaceView.isEngineShared() && MapEngineController.sharedEngine == null)
            {
                MapEngineController.sharedEngine = MapEngineFactory.getInstance().createEngine(useOffscreen, dataPath);
            }
            // An engine the controller already holds is kept, so a recreated surface does not
            // build a new one.
            if (controller.engine == null)
            {
                GLEngineJNI created;
                if (GLMapSurfaceView.isEngineShared())
                {
                    created = MapEngineController.sharedEngine;
                }
                else
                {
                    created = MapEngineFactory.getInstance().createEngine(useOffscreen, dataPath);
                }
                controller.engine = created;
            }
            // Marks the next onSurfaceChanged as the first after creation.
            firstResize = true;
        }
    }

    /**
     * Stop rendering.
     */
    final void stop()
    {
        // Setting stopped and notifying under renderLock wakes BuildLoop from its wait so it sees
        // the flag and exits.
        synchronized (renderLock)
        {
            this.stopped = true;
            renderLock.notifyAll();
            stopRefreshTimer();
        }

        try
        {
            // The join runs outside renderLock, because the build loop must take that lock again
            // to leave its wait and would block forever if stop still held it.
            if (buildThread != null)
            {
                buildThread.join();
                buildThread = null;
            }
        }
        catch (InterruptedException e)
        {
            // Ignore.
        }
    }

    /**
     * Converts frames per second to ms per frame, e.g. 30 gives 33 after truncation; zero or
     * negative rates are ignored. Both waits are woken so the new pace applies at once.
     */
    final void setFrameRate(float rate)
    {
        if (rate > 0.0f)
        {
            frameIntervalMs = (long) (1000.0f / rate);
            notifyWaiters();
            synchronized (renderLock)
            {
                renderLock.notify();
            }
        }
    }
}
