/*
 * Hosts the map's GL rendering and is the public entry point for controlling the map. initialize
 * builds the MapEngineController, the GLMapRenderer, an optional RenderLoop and the
 * GestureHandler, and must run before the calls that read renderer, controller or gestureHandler.
 * Most setters only wrap their arguments in a Runnable task and hand it to queueTask or
 * queueEvent, so their effect lands when that task runs, not on return. Getters instead read the
 * controller directly on the calling thread. Many public names are aliases forwarding to one
 * implementing method, and onTouchEvent turns touch input into single- and multi-touch engine
 * calls and map events.
 */
package com.fenvovel.map.engine;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ConfigurationInfo;
import android.graphics.Rect;
import android.location.Location;
import android.os.Environment;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.fenvovel.app.android.cingular.R;
import com.fenvovel.app.android.jni.GLEngineJNI;
import com.fenvovel.foundation.vo.LatLon;
import com.fenvovel.map.vo.ArrowList;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;

import javax.microedition.khronos.egl.EGLContext;

public class GLMapSurfaceView extends BaseGLSurfaceView {
    // Default API Key and shared context
    private static String bingApiKey = "";
    static EGLContext sharedContext = null;
    static HashSet contextSet = new HashSet();
    /**
     * This flag is static and read in initialize. It must be set before initialize for a view to
     * get the EglContextFactory; changing it later leaves views already initialized as they were.
     */
    static boolean contextSharable = false;
    static final Object sharedLock = new Object();
    /**
     * lock and contexts are second names for sharedLock and contextSet, not separate objects, so
     * synchronizing on either name uses the same monitor.
     */
    static final Object lock = sharedLock;
    static HashSet contexts = contextSet;

    /**
     * Null until initialize runs, and still null when enableRenderLoop is false. Every use checks
     * for null and falls back to the renderer's own frame rate.
     */
    private RenderLoop renderLoop;

    public static void setContextSharable(boolean shareable) {
        contextSharable = shareable;
    }

    public static boolean isContextSharable() {
        return contextSharable;
    }

    public static boolean isEngineShared() {
        return isContextSharable();
    }

    private GLMapRenderer renderer;

    private GestureHandler gestureHandler;

    private boolean passThrough;

    /**
     * Package-private so the queued task classes can reach it as view.controller.
     */
    MapEngineController controller;

    public GLMapSurfaceView(Context context) {
        super(context);
        initConfigPath(context);

    }

    public GLMapSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initConfigPath(context);
    }

    public final void setMapStyle(ResourceProvider networkStateUpdater, boolean enableRenderLoop) {
        initialize(networkStateUpdater, enableRenderLoop);
    }

    /**
     * Call this method if the <i>Map</i> will render its content
     */
    public final void initialize(ResourceProvider networkStateUpdater, boolean enableRenderLoop) {
        // The controller is created only on the first initialize and reused on later calls, so
        // state already stored in it is kept.
        if (controller == null) {
            controller = new MapEngineController();
        }

        blankLayerViewId = R.id.commonMapSurfaceViewBlankLayer;
        ActivityManager activityManager =
                (ActivityManager) getContext().getSystemService(Context.ACTIVITY_SERVICE);
        ConfigurationInfo info = activityManager.getDeviceConfigurationInfo();
        assert info != null;
        // reqGlEsVersion holds the major version in its upper 16 bits, so 0x20000 means 2.0. Any
        // value at or above it selects 2, anything lower selects 1, and the renderer is told
        // whether 2 was chosen.
        glEsVersion = (info.reqGlEsVersion >= 0x20000) ? 2 : 1;
        setEGLContextClientVersion(glEsVersion);
        setPreserveEGLContextOnPause(true);

        if (contextSharable) {
            setEGLContextFactory(new EglContextFactory(this));
        }

        // Instantiate renderer
        renderer = new GLMapRenderer(this, controller, glEsVersion == 2, bingApiKey);


        // With a render loop, frame pacing is left to RenderLoop and setFps adjusts its rates.
        // Without one, the renderer runs at a fixed 30 fps until setFps changes it.
        if (enableRenderLoop) {
            renderLoop = new RenderLoop(renderer);
        } else {
            renderer.setFrameRate(30.0f);
        }

        // Instantiate gesture handler
        gestureHandler = new GestureHandler(this, controller);

        // Set renderer
        setRenderer(renderer);

        // Initialize resource loader
        ResourceLoader.getInstance().start(networkStateUpdater);
        // Records that the renderer exists; finalize checks this before stopping it.
        started = true;
    }

    /**
     * Installs the listener in two places: the controller, and the ResourceLoader singleton whose
     * engine field MapResourceRequest.run reads. The singleton is shared, so the last view to call
     * this sets it for all.
     */
    public void setAutomaticTestLogger(MapListener logger) {
        MapEngineController ml = controller;
        ml.mapListener = logger;
        ResourceLoader.getInstance().engine = logger;
    }

    /**
     * Set the global target frame rate
     */
    public final void setFps(float fps) {
        // Set it if possible
        if (renderLoop != null) {
            // With a loop, a positive fps becomes slowFps, zero or less leaves slowFps as it was,
            // and normalFps is reset to 24 every time. Without a loop, the renderer gets the mean
            // of 24 and fps: fps 36 gives 30, and fps 0 gives 12.
            RenderLoop loop = renderLoop;
            if (fps > 0) {
                loop.slowFps = fps;
            }
            loop.normalFps = 24f;
        } else {
            renderer.setFrameRate((24f + fps) / 2.0f);
        }
    }

    public void setFontPath(String aliasFontPath) {
        // Reaches the engine directly on the caller's thread rather than through the task queue,
        // so controller.engine must already exist.
        controller.engine.GetClientSupport().SetFontPath(aliasFontPath);
    }

    /**
     * Calls the native static directly. Any Throwable, including errors from a missing native
     * library, is printed and not rethrown.
     */
    public void setDataCustomFlag(int flag){
        try {
            GLEngineJNI.SetDataCustomFlag(flag);
        }catch(Throwable t)
        {
            t.printStackTrace();
        }
    }

    /**
     * Stays Integer.MIN_VALUE until initialize sets it; pause looks this id up in the root view to
     * find the blank layer.
     */
    private int blankLayerViewId = Integer.MIN_VALUE;
    /**
     * The last id queued by setHighlight, used to drop repeated calls; -1 means none, and
     * setArrowList and setAnnotationLayer reset it to -1.
     */
    private int highlightId = -1;
    private String configPath;

    /**
     * Both controller fields receive the same array reference, so later changes to json are
     * visible through both.
     */
    public void setPatchViewJson(byte[] json) {
        MapEngineController c = controller;
        c.cachedBytes = json;
        c.startupConfigs = json;
    }

    int getBlankLayerViewId() {
        return blankLayerViewId;
    }

    private boolean started = false;
    private boolean detached = false;

    /**
     * Stops the renderer and the render loop, then records detached so finalize does not stop them
     * a second time.
     */
    @Override
    protected void onDetachedFromWindow() {
        if (renderer != null) {
            renderer.stop();
        }
        if (renderLoop != null) {
            renderLoop.stop();
        }
        detached = true;
        super.onDetachedFromWindow();
    }

    @Override
    protected void finalize() throws Throwable {
        if (started) {
            if (!detached) {
                renderer.stop();
                if (renderLoop != null) {
                    renderLoop.stop();
                    renderLoop = null;
                }
            }
        }
        super.finalize();
    }

    private MapListener2 mapListener;

    public void setMapListener(MapListener2 mapListener) {
        this.mapListener = mapListener;
    }

    public static void setBingAPIKey(String key) {
        bingApiKey = key;
    }

    @Override
    protected final void scheduleResume() {
        final ViewBlankTask task = new ViewBlankTask(this);
        queueTask(task);
    }

    @Override
    public final void pause() {
        this.renderer.notifyWaiters();
        super.pause();
        GLMapRenderer renderer = this.renderer;
        // All pause state changes happen under renderer.lock, the monitor resume notifies on, so a
        // thread waiting on it sees paused and the cleared frame flags together.
        synchronized (renderer.lock) {
            renderer.paused = true;
            renderer.frameDrawn = false;
            // viewHidden copies frameDrawn just after it was cleared, so both end up false.
            renderer.viewHidden = renderer.frameDrawn;
            // Show the blank layer while paused
            View view = renderer.surfaceView.getRootView().findViewById(renderer.surfaceView.getBlankLayerViewId());
            // If no view in the root view has the blank layer id, nothing is shown.
            if (view != null) {
                // View visibility may only change on the main thread. Called there, the visibility
                // is set at once; otherwise a ShowViewTask is posted to the view.
                if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
                    view.setVisibility(View.VISIBLE);
                } else {
                    renderer.surfaceView.post(new ShowViewTask(renderer, view));
                }
            }
            // No refresh ticks happen while paused; resume restarts the timer.
            renderer.stopRefreshTimer();
        }
    }

    @Override
    public final void resume() {
        this.renderer.notifyWaiters();
        super.resume();
        GLMapRenderer renderer = this.renderer;
        // Clears paused and stamps resumeTime under the lock. notifyAll then wakes every thread
        // waiting on renderer.lock so it sees paused as false.
        synchronized (renderer.lock) {
            renderer.paused = false;
            renderer.resumeTime = System.currentTimeMillis();
            renderer.lock.notifyAll();
            renderer.startRefreshTimer(true);
        }
    }

    public MapListener2 getMapListener() {
        return mapListener;
    }

    /**
     * When pass through is on, touch events are left to the default view handling
     * and long clicks are disabled.
     *
     * @param passThrough true to skip the map's own gesture handling.
     */
    public final void setPassThrough(boolean passThrough) {
        // Long clicks are switched opposite to passThrough, and onTouchEvent checks the flag
        // before any map handling.
        this.passThrough = passThrough;
        setLongClickable(!passThrough);
    }

    /**
     * setTouchDisabled and setTouchLocked are both other names for setPassThrough, so passing true
     * switches off the map's gestures.
     */
    public final void setTouchDisabled(boolean passThrough) {
        setPassThrough(passThrough);
    }

    public final void setTouchLocked(boolean passThrough) {
        setPassThrough(passThrough);
    }

    /**
     * setPerspective forwards unchanged to setMapRotation.
     */
    public final void setPerspective(int percent, double rotation) {
        setMapRotation(percent, rotation);
    }

    public final void setMapRotation(int percent, double rotation) {
        final SetMapRotationTask task = new SetMapRotationTask(this, percent, rotation);
        queueTask(task);
    }

    public double getCameraDeclination() {
        return controller.getCameraDeclination();
    }

    public Location getCameraLocation() {
        return controller.getCameraLocation();
    }

    public InteractionMode getInteractionMode() {
        return controller.getInteractionMode();
    }

    public MapHeadingMode getMapRenderMode() {
        return controller.getRenderingMode();
    }

    /**
     * The one-argument form sends false as the flag; setVehicleDisplay is another name for the
     * two-argument form.
     */
    public void setVehicleMode(AnnotationMode n) {
        setVehicleMode(n, false);
    }

    public final void setVehicleDisplay(AnnotationMode n, boolean b) {
        setVehicleMode(n, b);
    }

    public final void setVehicleMode(AnnotationMode n, boolean b) {
        final VehicleModeTask task = new VehicleModeTask(this, n, b);
        queueTask(task);
    }

    public final void setSkinPath(String path) {
        final SetSkinPathTask task = new SetSkinPathTask(this, path);
        queueTask(task);
    }

    /**
     * Sets the style name of the map.
     *
     * @param name StyleName
     */
    public final void setStyleName(String name) {
        final SetStyleNameTask task = new SetStyleNameTask(this, name);
        queueTask(task);
    }

    /**
     * setRouteGuidance and showRoute are other names for setArrowList, loadVehicleModel and
     * setCarModel for setStyleName, and loadConfig for setSkinPath.
     */
    public final void setRouteGuidance(ArrowList arrows) { setArrowList(arrows); }

    public final void loadVehicleModel(String name) { setStyleName(name); }

    public final void loadConfig(String path) { setSkinPath(path); }

    public final void setArrowList(ArrowList arrows) {
        // Clearing highlightId lets a repeated id through afterwards. For example, after
        // setHighlight(3) and then setArrowList, a new setHighlight(3) is queued again.
        highlightId = -1;
        final SetCenterPointTask task = new SetCenterPointTask(this, arrows);
        queueTask(task);
    }

    public final void showRoute(ArrowList arrows) { setArrowList(arrows); }

    public final void setViewRect(Rect rect) {
        final SetViewRectTask task = new SetViewRectTask(this, rect);
        queueTask(task);
    }

    public final void setHighlight(int layerName) {
        // Repeats of the id last queued are dropped on the caller's thread, so calling
        // setHighlight(5) twice queues one task. showDestination, showSegment, showSegmentOverview
        // and setCurrentSegment all land here.
        if (highlightId != layerName) {
            highlightId = layerName;
            final SetHighlightTask task = new SetHighlightTask(this, layerName);
            queueTask(task);
        }
    }

    public final void showDestination(int layerName) { setHighlight(layerName); }

    public final void showSegment(int layerName) { setHighlight(layerName); }

    public final void setAnnotationLayer(int layerName) {
        highlightId = -1;
        final IntIndexTask task = new IntIndexTask(this, layerName);
        queueTask(task);
    }

    public final void setTexture(String texture) {
        // Like setZoom, setRenderMode and onTouchEvent, this wakes the render loop, when there is
        // one, before queueing.
        if (renderLoop != null) {
            renderLoop.wake();
        }
        final SetTextureTask task = new SetTextureTask(this, texture);
        queueTask(task);
    }

    public final void resetMap() {
        final ResetMapTask task = new ResetMapTask(this);
        queueTask(task);
    }


    public final void moveToLocation(Location location, boolean animate, boolean teleport) {
        setCameraLocation(location, animate, teleport);
    }

    public final void setCameraLocation(Location location, boolean animate, boolean teleport) {
        final SetCameraLocationTask task = new SetCameraLocationTask(this, location, animate, teleport);
        queueTask(task);
    }

    public final void moveTo(Location location, boolean animate, boolean teleport) { setCameraLocation(location, animate, teleport); }

    /**
     * Unless teleport is set, the heading is written into the caller's own Location object as its
     * bearing before it is forwarded.
     */
    public final void setCameraLocation(Location location, boolean animate, float heading, boolean teleport) {
        if (!teleport) {
            location.setBearing(heading);
        }
        setCameraLocation(location, animate, false);
    }

    public final void setCenterWithZoom(LatLon latlon, float zoom) {
        final SetCenterWithZoomTask task = new SetCenterWithZoomTask(this, latlon, zoom);
        queueTask(task);
    }

    public void setNoDrawStringList(String[] strings) {
        final SetNoDrawStringTask task = new SetNoDrawStringTask(this, strings);
        queueTask(task);
    }

    public final boolean isZoomAllowed(float zoom) {
        return isZoomInRange(zoom);
    }

    public final void setZoomLevel(float zoom, boolean animate) {
        setZoom(zoom, animate);
    }

    public final boolean isZoomInRange(float zoom) {
        MapEngineController ctl = controller;
        // Accepts minZoom <= zoom < maxZoom + 1. With min 2 and max 18, 18.9 passes and 19 does
        // not; isZoomAllowed is the same check.
        if (zoom < ctl.minZoom || zoom >= ctl.maxZoom + 1) return false;
        return true;
    }

    public float getZoomLevel() {
        return controller.getZoomLevel();
    }

    public final void setZoom(float zoom, boolean animate) {
        // Out-of-range zooms are ignored without error, and no listener is told.
        if (isZoomInRange(zoom)) {
            if (renderLoop != null) {
                renderLoop.wake();
            }
            final SetZoomTask task = new SetZoomTask(this, zoom, animate);
            queueTask(task);

            // getZoomLevel reads the controller now, before the queued task has necessarily
            // applied the zoom. The listener therefore hears of any requested zoom that differs
            // from the current level, animated or not.
            if (zoom != getZoomLevel() && getMapListener() != null) {
                getMapListener().onZoomChanged(zoom);
            }
        }
    }


    public void setInteractionMode(InteractionMode m) {
        final SetInteractionModeTask task = new SetInteractionModeTask(this, m);
        queueTask(task);

    }

    public void setRenderMode(MapHeadingMode m) {
        if (renderLoop != null) {
            renderLoop.wake();
        }
        final SetRenderModeTask task = new SetRenderModeTask(this, m);
        queueTask(task);
    }

    public void setMultiTouchMode(CameraMode m) {
        final SetMultiTouchTask task = new SetMultiTouchTask(this, m);
        queueTask(task);
    }

    public final void setLayerVisibility(boolean trafficVisible, boolean routeVisible) {
        final SetLayerVisibilityTask task = new SetLayerVisibilityTask(this, trafficVisible, routeVisible);
        queueTask(task);
    }

    public final void setTrafficVisible(boolean trafficVisible, boolean routeVisible) { setLayerVisibility(trafficVisible, routeVisible); }

    public final void setTrafficEnabled(boolean trafficVisible, boolean routeVisible) { setLayerVisibility(trafficVisible, routeVisible); }

    public final void setMapCenter(LatLon latlon, float transitionTime) { panTo(latlon, transitionTime); }

    public final void setZoomScale(float zoom, boolean animate) { setZoom(zoom, animate); }

    public final void updateVehicleLocation(Location location, boolean animate, boolean follow) { setVehicleLocation(location, animate, follow); }

    /**
     * Tilt is switched by choosing between two camera modes; disableTilt keeps pan, zoom and
     * rotate.
     */
    public final void enableTilt() { setMultiTouchMode(CameraMode.panAndZoomAndRotateAndTilt); }

    public final void disableTilt() { setMultiTouchMode(CameraMode.panAndZoomAndRotate); }

    public final void fitRouteInRect(Rect rect) { setTurnRouteZoomLevel(rect); }

    public final void showSegmentOverview(int layerName) { setHighlight(layerName); }

    public final void setCurrentSegment(int layerName) { setHighlight(layerName); }

    /**
     * addOverlay queues the runnable as is through queueEvent, unlike the setters, which wrap
     * their arguments in task classes.
     */
    public final void addOverlay(Runnable overlay) { queueEvent(overlay); }

    public final void setDisplayRect(Rect rect) { setViewRect(rect); }

    public final void setCarModel(String name) { setStyleName(name); }

    public void setDefaultTransitionTime(float time) {
        final DefaultTransitionTimeTask task = new DefaultTransitionTimeTask(this, time);
        queueTask(task);
    }

    /**
     * addAnnotation queues a non-sprite add and addSpriteAnnotation a sprite add; both end in the
     * controller's addAnnotation when run.
     */
    public final void addAnnotation(GLMapAnnotation ann) {
        AddAnnotationTask task = new AddAnnotationTask(this, ann);
        queueTask(task);
    }

    public final void addSpriteAnnotation(GLMapAnnotation ann) {
        AddSpriteAnnotationTask task = new AddSpriteAnnotationTask(this, ann);
        queueTask(task);
    }

    public final void centerOn(int id, boolean animate) { highlightAnnotation(id, animate); }

    public final void highlightAnnotation(int id, boolean animate) {
        HighlightAnnotationTask task = new HighlightAnnotationTask(this, id, animate);
        queueTask(task);
    }

    public int getHighlightAnnotationId() {
        // Reads the controller's list on the caller's thread and returns the first highlighted id
        // in list order, or Integer.MAX_VALUE when none is highlighted. A highlight that is still
        // queued is not seen yet.
        for (GLMapAnnotation ann : controller.annotations) {
            if (ann.highlighted) return ann.getId();
        }
        return Integer.MAX_VALUE;
    }

    public final void removeAnnotation(GLMapAnnotation ann) {
        RemoveAnnotationTask task = new RemoveAnnotationTask(this, ann);
        queueTask(task);
    }

    /** Draws the annotation again as it now is (another type, another bitmap). */
    public final void refreshAnnotation(GLMapAnnotation ann) {
        // The removal task is queued first. When both run in queue order, the annotation is taken
        // out and put back as a non-sprite annotation, however it was added before.
        removeAnnotation(ann);
        addAnnotation(ann);
    }

    public final void removeAnnotationById(int annotationId) {
        RemoveAnnotationByIdTask task = new RemoveAnnotationByIdTask(this, annotationId);
        queueTask(task);
    }

    /**
     * Returns the controller's own list, not a copy, so changes made through it affect the
     * controller.
     */
    public ArrayList<GLMapAnnotation> getAnnotations() {
        return controller.annotations;
    }

    public GLEngineJNI.RouteLabelPlacement[] getRouteLabelPlacements() {
        MapEngineController ctl = controller;
        // Returns null while there is no engine; otherwise the engine is queried at once for the
        // current view handle.
        if (ctl.engine == null) return null;
        return ctl.engine.GetRouteLabelPlacements(ctl.viewHandle);
    }

    public void setMapColor(DayNightMode dayNightValue) {
        SetMapColorTask task = new SetMapColorTask(this, dayNightValue);
        queueTask(task);
    }

    /**
     * refresh and reloadMap are both other names for updateMap.
     */
    public final void refresh() {
        updateMap();
    }

    public final void reloadMap() {
        updateMap();
    }

    public final void updateMap() {
        UpdateMapTask task = new UpdateMapTask(this);
        queueTask(task);
    }

    public DayNightMode getMapColor() {
        return controller.theme;
    }

    public void setShowSky(boolean showSky) {
        SetShowSkyTask task = new SetShowSkyTask(this, showSky);
        queueTask(task);
    }

    /**
     * Get latitude and longitude of the specified view point when given the x and y coordinates.
     *
     * @param x point's x coordinate in pixel
     * @param y point's y coordinate in pixel
     * @return latitude and longitude corresponding to the specified position in current map view
     */
    public final double[] getLatLon(int x, int y) {
        return controller.getLatLon(x, y);
    }

    /**
     * screenToMap and screenToLatLng forward to getLatLon, which asks the controller directly
     * instead of queueing.
     */
    public final double[] screenToMap(int x, int y) { return getLatLon(x, y); }

    public final double[] screenToLatLng(int x, int y) {
        return getLatLon(x, y);
    }

    public void setTrafficUpdateInterval(int milliSeconds) {
        final GLMapRenderer renderer = this.renderer;
        // Runs on the caller's thread. The timer is stopped before the interval changes and
        // restarted with false, so the restarted timer uses the new interval.
        renderer.stopRefreshTimer();
        renderer.refreshIntervalMs = milliSeconds;
        renderer.startRefreshTimer(false);
    }

    /**
     * zoomToBounds and zoomToRegion are other names for setBoundingBox.
     */
    public final void zoomToBounds(double minLat, double minLon, double maxLat, double maxLon, Rect viewRect) { setBoundingBox(minLat, minLon, maxLat, maxLon, viewRect); }

    public final void zoomToRegion(double minLat, double minLon, double maxLat, double maxLon, Rect viewRect) {
        setBoundingBox(minLat, minLon, maxLat, maxLon, viewRect);
    }

    public final void setBoundingBox(double minLat, double minLon, double maxLat, double maxLon, Rect viewRect) {
        final SetBoundingBoxTask task = new SetBoundingBoxTask(this, minLat, minLon, maxLat, maxLon, viewRect);
        queueTask(task);
    }

    /**
     * Handling Multi Touch events  consume an event only if consume is set to true. Else
     * propagate the event to parent
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // consume stays false in the multi-pointer branch and when passThrough is on, so those
        // events also reach the default view handling.
        boolean consume = false;
        if (!passThrough) {
            if (renderLoop != null) {
                renderLoop.wake();
            }
            GestureHandler handler = gestureHandler;
            // convertAction maps the MotionEvent to a TouchAction. NONE skips all map handling,
            // but the event still goes to super.
            int action = GestureHandler.convertAction(event);

            if (action != TouchAction.NONE) {
                // The single-pointer branch handles the return from multi-touch, tap detection,
                // map events, drag reports and the two-finger-tap zoom.
                if (event.getPointerCount() == 1) {
                    int x = (int) event.getX();
                    int y = (int) event.getY();
                    // Finish the multi touch gesture when only one pointer is left
                    if (handler.lastPointerCount > 1 && (action == TouchAction.UP || action == TouchAction.MOVE)) {
                        handler.dispatchMultiTouch(TouchAction.UP, handler.lastX, handler.lastY,
                                handler.lastX2, handler.lastY2, System.currentTimeMillis());
                        // After the multi-touch gesture is closed, a fresh single-touch DOWN at
                        // the remaining pointer starts a new single gesture.
                        handler.dispatchSingleTouch(TouchAction.DOWN, x, y, System.currentTimeMillis());
                    }
                    if (action == TouchAction.DOWN || action == TouchAction.UP) {
                        if (action == TouchAction.DOWN) {
                            // The down position and time are the reference for the tap, drag and
                            // two-finger-tap checks.
                            handler.downX = (int) event.getX();
                            handler.downY = (int) event.getY();
                            handler.downTime = System.currentTimeMillis();
                        }
                        // A tap is a raw ACTION_UP less than 20 from the down point by
                        // GestureHandler.distance and under 350 ms after it. For example, an up
                        // 300 ms after down near the same spot is a CLICK, while the same up at
                        // 400 ms is a RELEASE.
                        boolean tap = event.getAction() == MotionEvent.ACTION_UP
                                && GestureHandler.distance(x - handler.downX, y - handler.downY) < 20.0F
                                && System.currentTimeMillis() - handler.downTime < 350L;
                        // While twoFingerTap is set, no map event is sent. Otherwise a DOWN sends
                        // PRESS, a tap sends CLICK, and any other up sends RELEASE.
                        if (!handler.twoFingerTap) {
                            if (event.getAction() != MotionEvent.ACTION_DOWN && !tap) {
                                handler.dispatchMapEvent(event, MapEventType.RELEASE);
                            } else {
                                handler.dispatchMapEvent(event, tap ? MapEventType.CLICK : MapEventType.PRESS);
                            }
                            if (action == TouchAction.UP && !tap && !handler.releaseHandled
                                    && System.currentTimeMillis() - handler.multiTouchUpTime > 350L
                                    && handler.view.getMapListener() != null) {
                                handler.view.getMapListener();
                                int releaseType = TouchReleaseType.SINGLE;
                            }
                        }
                    }
                    // Every single-pointer action goes to the engine, after any map event sent
                    // above.
                    handler.dispatchSingleTouch(action, x, y, System.currentTimeMillis());
                    // DRAG is sent, with null arguments, for each move event that is more than 8
                    // away from the down point.
                    if (action == TouchAction.MOVE && handler.view.getMapListener() != null
                            && GestureHandler.distance(x - handler.downX, y - handler.downY) > 8.0F) {
                        handler.view.getMapListener().onMapEvent(MapEventType.DRAG, null, null);
                    }
                    // A two finger tap zooms in by one level
                    if (action == TouchAction.UP && handler.twoFingerTap
                            && System.currentTimeMillis() - handler.multiTouchDownTime < 350L) {
                        float zoom = handler.view.getZoomLevel() + 1.0F;
                        handler.view.setZoom(zoom, true);
                        if (handler.view.isZoomInRange(zoom) && handler.view.getMapListener() != null) {
                            handler.view.getMapListener().onZoomChanged(zoom);
                        }
                        // Cleared here once the zoom has been handled; otherwise it is only
                        // recomputed at the next multi-pointer up.
                        handler.twoFingerTap = false;
                    }
                    // Stored for the next event's transition checks and for the synthetic UP sent
                    // when a second pointer arrives.
                    handler.lastX = x;
                    handler.lastY = y;
                    handler.lastPointerCount = event.getPointerCount();
                    // Only the single-pointer branch asks the detector whether to consume the
                    // event.
                    consume = handler.detector.onTouchEvent(event);
                } else {
                    // A second pointer going down ends the single-touch gesture at its last
                    // position before multi-touch starts.
                    if (handler.lastPointerCount == 1 && action == TouchAction.DOWN) {
                        handler.dispatchSingleTouch(TouchAction.UP, handler.lastX, handler.lastY, System.currentTimeMillis());
                    }
                    // Indexes 0 and 1 are the first two pointers; any further pointers are
                    // ignored.
                    handler.lastX = (int) event.getX();
                    handler.lastX2 = (int) event.getX(1);
                    handler.lastY = (int) event.getY();
                    handler.lastY2 = (int) event.getY(1);
                    if (action == TouchAction.DOWN) {
                        // The zoom at gesture start, its time and the second pointer's start point
                        // are kept for the pinch and for the two-finger-tap test.
                        handler.startZoom = handler.controller.getZoomLevel();
                        handler.lastZoomLevel = handler.startZoom;
                        handler.multiTouchDownTime = System.currentTimeMillis();
                        handler.secondDownX = handler.lastX2;
                        handler.secondDownY = handler.lastY2;
                    }
                    if (action == TouchAction.UP) {
                        handler.view.queueEvent(new ZoomNotifier(handler));
                        // Each finger's travel is measured from its own start: the first from
                        // downX/downY set by the single-touch DOWN, the second from secondDownX/Y.
                        // If both are under 20, the gesture counts as a possible two-finger tap,
                        // which is checked at the next single-pointer up.
                        float firstMoved = GestureHandler.distance(handler.lastX - handler.downX, handler.lastY - handler.downY);
                        float secondMoved = GestureHandler.distance(handler.lastX2 - handler.secondDownX,
                                handler.lastY2 - handler.secondDownY);
                        handler.twoFingerTap = firstMoved < 20.0F && secondMoved < 20.0F;
                    }
                    if (action == TouchAction.UP && handler.view.getMapListener() != null) {
                        handler.view.getMapListener();
                        int releaseType = TouchReleaseType.MULTI;
                        handler.multiTouchUpTime = System.currentTimeMillis();
                    }
                    handler.dispatchMultiTouch(action, handler.lastX, handler.lastY,
                            handler.lastX2, handler.lastY2, System.currentTimeMillis());
                    // Unlike the single-pointer branch, DRAG is sent on every multi-pointer move,
                    // with no distance threshold.
                    if (action == TouchAction.MOVE && handler.view.getMapListener() != null) {
                        handler.view.getMapListener().onMapEvent(MapEventType.DRAG, null, null);
                    }
                    handler.lastPointerCount = event.getPointerCount();
                }
            }

            // event is consumed
            if (consume) {
                return true;
            }
        }

        // Propagate the event further if needed
        return super.onTouchEvent(event);
    }

    /**
     * Pans the map to a point over the given transition time in seconds.
     */
    public final void panTo(LatLon latlon, float transitionTime) {
        queueEvent(new PositionScaleTask(controller, latlon, transitionTime));
    }

    /**
     * Moves the vehicle to a location; with animate the accuracy is shown, with follow the camera
     * follows the vehicle.
     */
    public final void setVehicleLocation(Location location, boolean animate, boolean follow) {
        queueEvent(new DeferredUpdateVehiclePosition(controller, location, animate, animate, follow));
    }

    /**
     * Highlights the route with the given index of the routes shown.
     */
    public final void setActiveRoute(int index) {
        // The index is sent as its decimal string, so 2 becomes "2".
        queueEvent(new StringTask(controller, String.valueOf(index)));
    }

    public final void setDeclination(DeclinationOverlay declination) {
        queueEvent(declination);
    }

    public final void applyInteraction(FocusInteraction interaction) {
        queueEvent(interaction);
    }

    /**
     * Asks the engine to redraw the view with the camera it has now.
     */
    public final void updateCamera() {
        queueEvent(new ViewBlankTask(this));
    }

    /**
     * Whether the engine view still has another size than this view.
     */
    public final boolean isResizePending() {
        MapEngineController ctl = controller;
        // True while the controller's recorded view size differs from this view's current width or
        // height, for example 1080x1920 recorded against a 1080x1700 layout.
        return ctl.viewWidth != getWidth() || ctl.viewHeight != getHeight();
    }

    public final void resize(int width, int height) {
        queueEvent(new ResizeTask(this, width, height));
    }

    public final void setScreenOffset(int offsetX, int offsetY) {
        final SetScreenOffsetTask task = new SetScreenOffsetTask(this, offsetX, offsetY);
        queueTask(task);
    }

    /**
     * Set the turn route zoom level.
     */
    public void setTurnRouteZoomLevel(final Rect currentSpeedMinAndMax) {
        SetTurnZoomTask task = new SetTurnZoomTask(this, currentSpeedMinAndMax);
        queueTask(task);
    }

    public final boolean hasRoute() {
        MapEngineController ctl = controller;
        // Route bounds count as unset while they equal Double.MIN_VALUE, and all four must differ
        // from it for a route to exist.
        return ctl.routeMaxLat != Double.MIN_VALUE && ctl.routeMinLat != Double.MIN_VALUE &&
                ctl.routeMaxLon != Double.MIN_VALUE && ctl.routeMinLon != Double.MIN_VALUE;
    }

    private void initConfigPath(Context context) {
        File extPath = null;
        if (context != null) {
            // getExternalFilesDir returns null when shared storage is unavailable; the fallback
            // then builds a folder under the storage root.
            extPath = context.getExternalFilesDir("");
        }
        if (extPath != null) {
            configPath = extPath.getAbsolutePath();
        } else {
            configPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/mapapp_arp";

        }
        // Passed to native code at each view construction. Any Throwable is printed and not
        // rethrown, so construction continues.
        try {
            GLEngineJNI.SetResourceConfigPath(configPath);
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    public final void startRendering() {
        final StartRenderingTask task = new StartRenderingTask(this);
        queueTask(task);
    }

    public final void stopRendering() {
        final StopRenderingTask task = new StopRenderingTask(this);
        queueTask(task);
    }

    public void setMapViewVerticalOffset(double offsetY) {
        final SetVerticalOffsetTask task = new SetVerticalOffsetTask(this, offsetY);
        queueTask(task);
    }

    public void setMapViewHorizontalOffset(double offsetX) {
        final SetHorizontalOffsetTask task = new SetHorizontalOffsetTask(this, offsetX);
        queueTask(task);
    }


    /**
     * Get the current default zoom level
     */
    public float getDefaultZoomLevel() {
        return controller.defaultZoom;
    }

    /**
     * Only stored; unlike the max and min setters, nothing is sent to the engine.
     */
    public void setDefaultZoomLevel(float zoom) {
        controller.defaultZoom = zoom;
    }

    public float getMaxZoomLevel() {
        return controller.maxZoom;
    }

    public void setMaxZoomLevel(float zoom) {
        MapEngineController c = controller;
        c.maxZoom = zoom;
        // When the engine exists, it gets the limit at once on the caller's thread; otherwise only
        // the controller keeps it. isZoomInRange uses the stored value either way.
        if (c.engine != null) {
            c.engine.SetDouble(c.viewHandle, 15, zoom);
        }
    }

    public float getMinZoomLevel() {
        return controller.minZoom;
    }

    public void setMinZoomLevel(float zoom) {
        MapEngineController c = controller;
        c.minZoom = zoom;
        if (c.engine != null) {
            c.engine.SetDouble(c.viewHandle, 14, zoom);
        }
    }

    public final ScreenPoint toScreenPoint(double lat, double lon) {
        MapEngineController ctl = controller;
        // Writes into the controller's shared scratch LatLon and point, overwriting the values any
        // earlier call left there.
        ctl.scratchLatLonHeight.degreeLatitude = lat;
        ctl.scratchLatLonHeight.degreeLongitude = lon;

        boolean valid = false;
        if (ctl.engine != null) {
            valid = ctl.engine.WorldToViewport(ctl.viewHandle, ctl.scratchLatLonHeight, ctl.scratchPoint);
        }
        ScreenPoint result = new ScreenPoint(ctl.scratchPoint.x, ctl.scratchPoint.y, valid);
        // The engine's y is flipped against the measured height: with height 800, an engine y of
        // 200 becomes 600.
        result.y = getMeasuredHeight() - result.y;
        return result;
    }

    public void setSpriteVehicleAnnotation(GLMapAnnotation ann) {
        SetSpriteVehicleTask task = new SetSpriteVehicleTask(this, ann);
        queueTask(task);
    }

    // glEsVersion: 1 or 2
    int glEsVersion = 0;
    EGLContext eglContext = null;

}
