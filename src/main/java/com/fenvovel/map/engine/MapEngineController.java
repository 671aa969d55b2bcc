/*
 * Drives a native map engine through a GLEngineJNI instance, a view handle and a config id,
 * turning map requests into engine calls: config and theme loading, camera, zoom and rendering
 * modes, vehicle position, annotations, routes and snapshots. Most setters first check engine;
 * while it is null they store a task object holding their arguments in pendingCalls and return,
 * while the getters hold lock and return a default value instead. Several methods share state:
 * currentConfig and theme tie setTheme, setLayerVisibility and applyViewConfig together; the dot
 * and model ids, selectedAnnotation and the annotations list tie setAnnotationMode,
 * selectAnnotation, addAnnotation and pickAnnotation together; and the cached route bounds written
 * by setRoute are read by showRegionForRoute. applyViewConfig loads the base and size configs
 * before the theme config, and showRegionForRoute has real bounds only after a setRoute call with
 * recalculateBounds set.
 */
package com.fenvovel.map.engine;

import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationManager;

import com.fenvovel.app.android.jni.GLEngineJNI;
import com.fenvovel.app.android.jni.TnMapClientSupportJNI;
import com.fenvovel.foundation.vo.LatLon;
import com.fenvovel.map.vo.ArrowList;
import com.fenvovel.map.vo.Arrow;
import com.fenvovel.map.vo.ArrowTurnType;
import com.fenvovel.map.vo.StyledPath;

import java.util.ArrayList;

/**
 * Bridge between the Java side of the map module and the native GLEngine.
 * Calls made before the engine exists are queued in pendingCalls.
 */
final class MapEngineController
{
    /**
     * Engine id of the dot annotation that setAnnotationMode shows in sprite mode; -1 means none
     * exists, and selectAnnotation resets it to -1 after removing the dot.
     */
    private long dotAnnotationId = -1;
    /**
     * Engine id of the annotation that displays the model loaded by setModel; -1 until a model has
     * been added.
     */
    private long modelAnnotationId = -1;
    /**
     * Graphic handle created from dot.png for the dot annotation; it stays -1 when the dot is
     * taken from selectedAnnotation, and selectAnnotation removes it together with the dot.
     */
    private long dotGraphicId = -1;

    /**
     * Native view handle passed as the first argument of nearly every view-level engine call
     * below.
     */
    long viewHandle;
    /**
     * Null until the engine exists; every deferring method tests this field to decide between
     * queuing and calling straight through.
     */
    GLEngineJNI engine;
    /**
     * Config set id that every AddConfig call loads files into.
     */
    long configId;
    MapListener mapListener;
    /**
     * Name of the last theme or satellite config loaded; setTheme compares against it to skip
     * reloading a config that is already active.
     */
    private String currentConfig;
    /**
     * Engine handle of the current model, removed before a new one is added so only one model is
     * held at a time.
     */
    private long modelHandle = -1;
    /**
     * Annotations added with replace false, in insertion order; pickAnnotation scans it from the
     * end, so later entries are looked at first.
     */
    ArrayList<GLMapAnnotation> annotations = new ArrayList<GLMapAnnotation>();
    /**
     * Remembered even before the engine exists, so that applyViewConfig and the non-satellite
     * branch of setLayerVisibility can reapply it later.
     */
    DayNightMode theme = DayNightMode.day;
    /**
     * Transition time in seconds used whenever a caller asks for an animated change, for example
     * setZoomLevel with transition true.
     */
    float transitionTime = 0.5f;
    Boolean trafficVisible = true;
    Boolean annotationsVisible = true;
    Boolean routeVisible = true;
    boolean dirty = false;
    boolean configured = false;
    byte[] imageData = null;
    private byte[] snapshotData = null;
    int[] pixelBuffer = null;
    float inverseByteScale = 1f / 255;
    int reservedM = 0;

    /**
     * Last mode setAnnotationMode applied; null means none, which makes the next setAnnotationMode
     * call run whatever mode it is given.
     */
    AnnotationMode annotationMode = null;

    // Thread safety
    final Object lock = new Object();

    // Cached route bounds calculations
    double routeMaxLat = Double.MIN_VALUE;
    /**
     * The four route bounds use Double.MIN_VALUE to mean not yet set; setRoute replaces that value
     * with the first point's coordinate and then widens the bounds with min and max.
     */
    double routeMinLat = Double.MIN_VALUE;
    double routeMaxLon = Double.MIN_VALUE;
    double routeMinLon = Double.MIN_VALUE;

    /**
     * Matches the literal 6.0f that getZoomLevel returns while no engine exists.
     */
    float defaultZoom = 6.0f;
    /**
     * setZoomLevel clamps requests into minZoom..maxZoom, so 20 becomes 16 and -1 becomes 0.
     */
    float maxZoom = 16.0f;
    float minZoom = 0.0f;

    static GLEngineJNI sharedEngine;

    /**
     * Read by setTouchMode, which maps it to a multi-touch code; a change to this field has no
     * effect on the engine until setTouchMode runs.
     */
    CameraMode touchMode = CameraMode.panAndZoomAndRotate;

    Bitmap.CompressFormat snapshotFormat;
    int snapshotQuality;

    /**
     * Holds one task object per call made while engine was null, in call order, each built with
     * this controller and the call's arguments.
     */
    ArrayList<Runnable> pendingCalls = new ArrayList<Runnable>();

    GLEngineJNI.LatLonHeight scratchLatLonHeight = new GLEngineJNI.LatLonHeight(0, 0, 0);
    GLEngineJNI.Point2f scratchPoint = new GLEngineJNI.Point2f(0, 0);

    /**
     * Annotation that sprite mode uses as the vehicle dot in place of dot.png; set by
     * selectAnnotation.
     */
    GLMapAnnotation selectedAnnotation = null;
    byte[] cachedBytes;
    int pendingSize;
    String lastPath;

    /**
     * Which of update, render and build the render and build threads run; all on by default.
     */
    boolean updateEnabled = true;
    boolean renderEnabled = true;
    boolean buildEnabled = true;
    /**
     * Size of the engine view, set when the renderer creates it.
     */
    int viewWidth;
    int viewHeight;
    /**
     * The annotation layer the renderer hides when it creates the view.
     */
    int baseLayer = LayerType.ANNOTATION;

    /**
     * The names the renderer and the engine tasks use: viewId is copied into viewHandle and
     * defaultConfig into configId when the renderer sets them.
     */
    long viewId;
    long defaultConfig;
    byte[] startupConfigs;
    boolean captureRequested;
    boolean saveRequested;
    byte[] overlayPixels;
    int[] capturedPixels;
    float blendScale = inverseByteScale;
    String capturePath;
    Bitmap.CompressFormat captureFormat;
    int captureQuality;

    /**
     * Thin entry point for the renderer; applyViewConfig does the work and defers the call if
     * there is no engine yet.
     */
    final void setScreenSize(int width, int height) {
        applyViewConfig(width, height);
    }

    /**
     * Same as addConfig, kept as a separate entry point.
     */
    public final void loadConfig(String fname) {
        addConfig(fname);
    }

    /**
     * Applies the stored touchMode through setTouchMode.
     */
    final void initViewSettings() {
        setTouchMode();
    }

    /**
     * Same as addConfigBytes.
     */
    public final void applyConfigs(byte[] fname) {
        addConfigBytes(fname);
    }

    /**
     * Reads the current frame as RGBA bytes, bottom row first, for the renderer's capture.
     */
    final byte[] readPixels(int width, int height) {
        // Has no engine check, so it may only run after engine is set; the bytes are also kept in
        // snapshotData, replacing the previous capture.
        this.snapshotData = this.engine.GetBitmapSnapshot(0, 0, width, height).bytes;
        return this.snapshotData;
    }

    /**
     * Shows or hides an annotation layer.
     */
    final void setLayerVisible(int layer, boolean visible) {
        // visible true goes to enableAnnotationLayer and false to disableAnnotationLayer, so both
        // share their deferral and their gesture-code mapping.
        if (visible) {
            enableAnnotationLayer(layer);
        } else {
            disableAnnotationLayer(layer);
        }
    }

    /**
     * Controls the selected annotation. Sometimes called before the map engine exists,
     * so defer when necessary.
     */
    public final void selectAnnotation(GLMapAnnotation annotation) {
        // A deferred select records only the annotation; no fields change until the task is used.
        if(this.engine == null) {
            this.pendingCalls.add(new DeferredSelectAnnotation(this, annotation));
        }
        else {
            // Clearing annotationMode lets the next setAnnotationMode call run even when it asks
            // for the mode that was already applied, so the dot can be rebuilt around the new
            // selection.
            this.annotationMode = null;
            this.selectedAnnotation = annotation;

            // Removes the old dot and its graphic so that the next sprite-mode call creates the
            // dot again, this time from selectedAnnotation when one is set.
            if(this.dotAnnotationId != -1) {
                this.engine.RemoveAnnotation(this.viewHandle, this.dotAnnotationId);
                this.engine.RemoveAnnotationGraphic(this.dotGraphicId);
                this.dotAnnotationId = -1;
                this.dotGraphicId = -1;
            }
        }
    }

    /**
     * Loads a configuration file.
     */
    public final void addConfig(String fname) {
        // Deferred while there is no engine, so the file is not loaded until the task is used.
        if(this.engine == null) {
            this.pendingCalls.add(new DeferredAddConfig(this, fname));
        }
        else {
            this.engine.AddConfig (this.configId, fname);
            // Code 13 is the same code setTheme and the satellite branch of setLayerVisibility
            // pass to Notify right after AddConfig.
            this.engine.Notify (this.viewHandle, 13);
        }
    }

    /**
     * Loads a configuration file from a byte array.
     */
    public final void addConfigBytes(byte[] fname) {
        // Same flow as addConfig, but hands AddConfig the raw bytes instead of a file name.
        if(this.engine == null) {
            this.pendingCalls.add(new ByteArrayTask(this, fname));
        }
        else {
            this.engine.AddConfig (this.configId, fname);
            this.engine.Notify (this.viewHandle, 13);
        }
    }

    /**
     * Causes the map to look at a point with a transition time starting immediately.
     * Sometimes called before the map engine exists, so defer when necessary.
     */
    public final void lookAt(LatLon lb, float transitionTime) {
        // The transition time travels with the deferred task rather than being written to the
        // field.
        if(this.engine == null) {
            this.pendingCalls.add(new PositionScaleTask(this, lb, transitionTime));
        }
        else {
            // The transition time is set first because it governs the LookAt that follows; the
            // heading comes from getCameraHeading, so the camera keeps its present heading, or 0
            // if the view state is unavailable.
            this.engine.SetTransitionTime(this.viewHandle, transitionTime);
            this.engine.LookAt (this.viewHandle, lb.lat, lb.lon, getCameraHeading());
        }
    }

    /**
     * Enables an annotation layer.
     */
    public final void enableAnnotationLayer(int type) {
        if(this.engine == null) {
            this.pendingCalls.add(new EngineIntTask(this, type));
        }
        else {
            // The layer type is converted by GestureCodeMapper.gestureToCode before it reaches the
            // engine, unlike the fixed layer ids 2, 3 and 4 that setLayerVisibility passes
            // directly.
            int id = GestureCodeMapper.gestureToCode(type);
            this.engine.EnableAnnotationLayer(this.viewHandle, id);
        }
    }

    /**
     * Sets a string list value.
     */
    public final void setStringList(String[] list) {
        if(this.engine == null) {
            this.pendingCalls.add(new StringArrayTask(this, list));
        }
        else {
            // The string list is always written under key 0 of the view.
            this.engine.SetStringList(this.viewHandle, 0, list);
        }
    }

    /**
     * Enables an annotation.
     */
    public final void enableAnnotation(long id) {
        if(this.engine == null) {
            this.pendingCalls.add(new LongTask(this, id));
        }
        else {
            this.engine.EnableAnnotation(id);
        }
    }

    /**
     * Disables an annotation layer.
     */
    public final void disableAnnotationLayer(int type) {
        if(this.engine == null) {
            this.pendingCalls.add(new EngineModeTask(this, type));
        }
        else {
            // Uses the same mapping as enableAnnotationLayer, so a type enabled there is disabled
            // here under the same engine id.
            int id = GestureCodeMapper.gestureToCode(type);
            this.engine.DisableAnnotationLayer(this.viewHandle, id);
        }
    }

    /**
     * Disables an annotation.
     */

    public final void disableAnnotation(long id) {
        if(this.engine == null) {
            this.pendingCalls.add(new DeferredDisableAnnotation(this, id));
        }
        else {
            this.engine.DisableAnnotation(id);
        }
    }

    /**
     * Controlling annotation and layer visibility.
     */
    public final void setLayerVisibility(boolean traffic, boolean annotations, boolean showFlag, boolean showFlag2, boolean satellite) {
        // All five flags are captured together in one deferred task.
        if(this.engine == null) {
            this.pendingCalls.add(new DeferredSetLayerVisibility(this, traffic, annotations, showFlag, showFlag2, satellite));
        }
        else {
            this.engine.SetBool (this.viewHandle, 12, traffic);
            // Key 13 is written from annotations here and may then be forced to true by the
            // extra-layer branch; with annotations false and showFlag true, it first becomes false
            // and then true.
            this.engine.SetBool (this.viewHandle, 13, annotations);

            // Main annotations
            if(annotations) {
                this.engine.EnableAnnotationLayer (this.viewHandle, 2);
            }
            else {
                this.engine.DisableAnnotationLayer (this.viewHandle, 2);
            }

            // Additional annotation layers
            if(showFlag || showFlag2) {
                this.engine.SetBool (this.viewHandle, 13, true);
                if(showFlag) {
                    this.engine.EnableAnnotationLayer (this.viewHandle, 3);
                }
                else {
                    this.engine.DisableAnnotationLayer (this.viewHandle, 3);
                }

                if(showFlag2) {
                    this.engine.EnableAnnotationLayer (this.viewHandle, 4);
                }
                else {
                    this.engine.DisableAnnotationLayer (this.viewHandle, 4);
                }
            }
            else {
                this.engine.DisableAnnotationLayer (this.viewHandle, 3);
                this.engine.DisableAnnotationLayer (this.viewHandle, 4);
            }

            if(satellite) {
                // The satellite config is loaded with a transition time of 0 and recorded in
                // currentConfig, which is what later makes setTheme see a different name and
                // reload the theme.
                this.engine.SetTransitionTime(this.viewHandle, 0);
                this.currentConfig = "config_SAT.json";
                this.engine.AddConfig(this.configId, this.currentConfig);
                this.engine.Notify(this.viewHandle, 13);
            }
            else {
                // Re-apply the theme config after satellite view is disabled.
                setTheme(this.theme);
            }

            // Raster type 0 is chosen for satellite and 7 otherwise.
            this.engine.EnableRasterType(this.viewHandle, satellite ? 0 : 7);
        }
    }

    /**
     * Sets the zoom level, clamped to the allowed range.
     */
    public final void setZoomLevel(float zoomValue, boolean transition) {
        // Postpone the call if we don't have the engine ready.
        if(this.engine == null) {
            // The deferred task keeps the unclamped value; clamping happens only on the engine
            // path below.
            this.pendingCalls.add(new DeferredSetZoomLevel(this, zoomValue, transition));
            return;
        }

        // Clamp the zoom.
        if (zoomValue < this.minZoom) {
            zoomValue = this.minZoom;
        } else if (zoomValue > this.maxZoom) {
            zoomValue = this.maxZoom;
        }

        // Set the zoom level.
        this.engine.SetTransitionTime(this.viewHandle, transition ? this.transitionTime : 0);
        this.engine.SetZoomLevel(this.viewHandle, zoomValue);
    }

    /**
     * Gets the camera zoom level.
     * @return Zoom level.
     */
    public final float getZoomLevel() {
        synchronized (lock) {
            if (this.engine == null) {
                // Returns 6.0f while there is no engine instead of asking it.
                return 6.0f;
            }

            // Reads the live zoom, which can differ from the last value set while a transition is
            // still running.
            return this.engine.GetZoomLevel (this.viewHandle);
        }
    }

    /**
     * Enables map rotation.
     */
    public final void enableRotate() {
        if(this.engine == null) {
            this.pendingCalls.add(new EngineResumeTask(this));
        }
        else {
            // Key 16 is set to true here and to false by disableRotate.
            this.engine.SetBool (this.viewHandle, 16, true);
        }
    }

    /**
     * Disables map rotation.
     */
    public final void disableRotate() {
        if(this.engine == null) {
            this.pendingCalls.add(new EngineStopTask(this));
        }
        else {
            this.engine.SetBool (this.viewHandle, 16, false);
        }
    }

    /**
     * Sets the 3D custom object model.
     */
    public final void setModel(byte[] data, String fname) {
        if(this.engine == null) {
            this.pendingCalls.add(new DeferredSetModel(this, data, fname));
        }
        else {
            // The previous model annotation and model are removed first, so the ids below always
            // refer to the latest model only.
            if(this.modelAnnotationId != -1) {
                this.engine.RemoveAnnotation(this.viewHandle, this.modelAnnotationId);
            }

            if(this.modelHandle != -1) {
                this.engine.RemoveModel(this.modelHandle);
            }

            // Add the custom model and annotation
            this.modelHandle = engine.AddModel(fname);
            // Only the model annotation stays tracked; setAnnotationMode enables it in car mode
            // and disables it in sprite and disable modes.
            this.modelAnnotationId = engine.AddModelAnnotation(this.viewHandle, 6, this.modelHandle, 0, 0, 0);
        }
    }

    /**
     * Centers the map on a location with the given heading mode, then applies either
     * a zoom level or a region.
     */
    public final void showLocation(Location lb, MapHeadingMode heading, float zoomLevel,
                                   android.graphics.Rect region, int regionLBPadding, int regionTRPadding,
                                   int regionWidth, int regionHeight,  boolean animate) {
        if(this.engine == null) {
            this.pendingCalls.add(new DeferredShowLocation(this, lb, heading, zoomLevel, region, regionLBPadding,
                    regionTRPadding, regionWidth, regionHeight, animate));
        }
        else {
            // The centre is written through keys 1 and 2 before the heading mode; setRenderingMode
            // is called with angle 0, which sets key 3 to 0 as well, except in m3dHeadingUp.
            this.engine.SetDouble (this.viewHandle, 1, lb.getLatitude());
            this.engine.SetDouble (this.viewHandle, 2, lb.getLongitude());
            this.setRenderingMode(heading, 0);

            // A zoomLevel above -1 wins over the region; with zoomLevel -1 or less and region
            // null, only the centre and the heading are applied.
            if(zoomLevel > -1) {
                this.engine.SetZoomLevel(this.viewHandle, zoomLevel);
            }
            else {
                if(region != null) {
                    // The Rect holds degrees scaled by 100000 as ints, so region.top 3740000
                    // becomes 37.4 degrees; padding and size go to ShowRegion unchanged.
                    this.engine.ShowRegion(this.viewHandle, region.top / 100000.0, region.left / 100000.0,
                            region.bottom / 100000.0, region.right / 100000.0, regionLBPadding, regionTRPadding,
                            regionWidth, regionHeight, animate);
                }
            }
        }
    }

    /**
     * This sets the interaction mode of the map engine.
     */
    public final void setInteractionMode(InteractionMode interaction) {
        if(this.engine == null) {
            this.pendingCalls.add(new DeferredSetInteractionMode(this, interaction));
        }
        else {
            // Only panAndZoom and followVehicle reach the engine; any other value leaves the
            // interaction mode unchanged.
            switch (interaction) {
                case panAndZoom:
                    this.engine.SetInteractionMode(this.viewHandle, 1);
                    break;
                case followVehicle:
                    // Follow mode sets the transition time first so the camera eases toward the
                    // vehicle.
                    this.engine.SetTransitionTime(this.viewHandle, this.transitionTime);
                    this.engine.SetInteractionMode(this.viewHandle, 2);
                    break;
            }
        }
    }

    /**
     * This gets the interaction mode of the map engine.
     */
    public final InteractionMode getInteractionMode() {
        synchronized(this.lock) {
            if (this.engine == null) {
                return InteractionMode.undefined;
            }

            // GetViewState fills slot 0 of this array; a null slot means no state was returned.
            GLEngineJNI.EngineState[] viewStates = new GLEngineJNI.EngineState[1];
            this.engine.GetViewState(this.viewHandle, viewStates);
            if (viewStates[0] == null) {
                return InteractionMode.undefined;
            }

            // Codes 1 and 2 are the reverse of the ones setInteractionMode sends; any other code
            // maps to undefined.
            if (viewStates[0].interactionMode == 1) {
                return InteractionMode.panAndZoom;
            } else if (viewStates[0].interactionMode == 2) {
                return InteractionMode.followVehicle;
            }

            return InteractionMode.undefined;
        }
    }

    /**
     * This sets the camera rendering mode.
     */
    public final void setRenderingMode(MapHeadingMode heading, double angle)
    {
        if(this.engine == null) {
            this.pendingCalls.add(new DeferredSetRenderingMode(this, heading, angle));
        }
        else {
            // The angle is stored under key 3 before the mode is chosen, so every mode gets it
            // except m3dHeadingUp, which replaces it with -0.45.
            this.engine.SetDouble(this.viewHandle, 3, angle);
            switch(heading) {
                case m3d:
                {
                    // Mode codes: m3d 0, m3dNorthUp 1, m3dHeadingUp 2, m2d 3, m2dNorthUp 4,
                    // m2dHeadingUp 5; getRenderingMode maps them back.
                    this.engine.SetRenderingMode(this.viewHandle, 0);
                    break;
                }
                case m3dNorthUp:
                {
                    this.engine.SetRenderingMode(this.viewHandle, 1);
                    break;
                }
                case m3dHeadingUp:
                {
                    this.engine.SetDouble(this.viewHandle, 3, -0.45);
                    this.engine.SetRenderingMode(this.viewHandle, 2);
                    break;
                }
                case m2dHeadingUp:
                {
                    this.engine.SetRenderingMode(this.viewHandle, 5);
                    break;
                }
                case m2dNorthUp:
                {
                    this.engine.SetRenderingMode(this.viewHandle, 4);
                    break;
                }
                case m2d:
                {
                    this.engine.SetRenderingMode(this.viewHandle, 3);
                    break;
                }
            }
        }
    }

    /**
     * This gets the camera rendering mode.
     */
    public final MapHeadingMode getRenderingMode() {
        synchronized(this.lock) {
            MapHeadingMode mode = null;
            // Returns null both when there is no engine and when the engine reports a code outside
            // 0 to 5.
            if(this.engine != null) {
                switch (this.engine.GetRenderingMode(this.viewHandle)) {
                    case 3:
                        mode = MapHeadingMode.m2d;
                        break;

                    case 4:
                        mode = MapHeadingMode.m2dNorthUp;
                        break;

                    case 5:
                        mode = MapHeadingMode.m2dHeadingUp;
                        break;

                    case 1:
                        mode = MapHeadingMode.m3dNorthUp;
                        break;

                    case 0:
                        mode = MapHeadingMode.m3d;
                        break;

                    case 2:
                        mode = MapHeadingMode.m3dHeadingUp;
                        break;
                }
            }

            return mode;
        }
    }

    /**
     * This updates the vehicle position. Animation is updated automatically.
     */
    public final void updateVehiclePosition(Location l, boolean animateWithAccuracy,
                                            boolean traceWithAccuracy, boolean traceUsingTouches) {
        // A null location is dropped outright and is not queued.
        if (l == null) {
            return;
        }

        // Pass off the call if we don't have an engine.
        if (this.engine == null) {
            this.pendingCalls.add(new DeferredUpdateVehiclePosition(this, l, animateWithAccuracy,
                    traceWithAccuracy, traceUsingTouches));
            return;
        }

        // Accuracy is in metres as a float; it is truncated to an int when traceWithAccuracy is
        // set and replaced by 0 otherwise, so 12.7 becomes 12.
        float acc = l.getAccuracy();

        // Update the vehicle position
        this.engine.SetVehiclePosition(l.getLatitude(),l.getLongitude(),l.getBearing(), traceWithAccuracy ? (int) acc : 0);

        // Update the radius of the indicator
        if (animateWithAccuracy) {
            // A fix from the network provider, for example with accuracy 35, gives
            // SetGPSAccuracyAnimation(false, 35); any other provider gives (true, 0).
            boolean isCellOrWifi = LocationManager.NETWORK_PROVIDER.equals(l.getProvider());
            this.engine.SetGPSAccuracyAnimation(!isCellOrWifi, isCellOrWifi ? acc : 0);
        }
        else {
            // Without accuracy animation both variants are cleared with radius 0.
            this.engine.SetGPSAccuracyAnimation(true, 0);
            this.engine.SetGPSAccuracyAnimation(false, 0);
        }

        // Point the camera at the vehicle if requested
        if (traceUsingTouches) {
            // The camera follows with the standard transition time, pointing along the fix's
            // bearing.
            this.engine.SetTransitionTime(this.viewHandle, this.transitionTime);
            this.engine.LookAt(this.viewHandle,l.getLatitude(),l.getLongitude(),l.getBearing());
        }
    }

    /**
     * This sets the zoom values
     */
    public final void setZoomValues(double[] values, boolean transition) {
        if(this.engine == null) {
            this.pendingCalls.add(new DeferredSetZoomValues(this, values, transition));
        }
        else {
            // Each array position becomes the zoom level of its pair, so values {1.0, 2.5} become
            // (0, 1.0) and (1, 2.5); an empty array sends an empty list.
            GLEngineJNI.ZoomValuePair[] list = new GLEngineJNI.ZoomValuePair[values.length];
            for (int i = 0; i < list.length; i++) {
                GLEngineJNI.ZoomValuePair zv = new GLEngineJNI.ZoomValuePair();
                zv.zoomLevel = i;
                zv.value = values[i];
                list[i] = zv;
            }

            // With transition false the transition time is left as the last caller set it.
            if (transition) {
                this.engine.SetTransitionTime(this.viewHandle, this.transitionTime);
            }

            // Key 6 is shared with setZoomValue, which sends a single pair for one zoom level.
            this.engine.SetDoubleArray(this.viewHandle, 6, list);
        }
    }

    /**
     * Sets a single zoom value.
     */
    public final void setZoomValue(int index, double value, boolean transition) {
        if(this.engine == null) {
            this.pendingCalls.add(new DeferredSetZoomValue(this, index, value, transition));
        }
        else {
            // Sends a one-element list so that only the value at index is written; index is not
            // checked against any range here.
            GLEngineJNI.ZoomValuePair[] list = new GLEngineJNI.ZoomValuePair[1];
            GLEngineJNI.ZoomValuePair zv = new GLEngineJNI.ZoomValuePair();
            zv.zoomLevel = index;
            zv.value = value;
            list[0] = zv;

            if (transition) {
                this.engine.SetTransitionTime(this.viewHandle, this.transitionTime);
            }

            this.engine.SetDoubleArray(this.viewHandle, 6, list);
        }
    }

    /**
     * Gets the camera declination value.
     * @return Camera declination.
     */
    public final double getCameraDeclination() {
        synchronized (lock) {
            GLEngineJNI.EngineState[] state = new GLEngineJNI.EngineState[1];

            // Returns 0.0 when there is no engine or no view state.
            double d = 0.0;
            if (this.engine != null) {
                this.engine.GetViewState (this.viewHandle, state);
                if (state[0] != null) {
                    d = state[0].cameraDeclination;
                }
            }

            return d;
        }
    }

    /**
     * Used by lookAt to keep the current heading; returns 0 when there is no engine or no view
     * state.
     */
    private float getCameraHeading() {
        synchronized(this.lock) {
            GLEngineJNI.EngineState[] state = new GLEngineJNI.EngineState[1];

            float h = 0;
            if (this.engine != null) {
                this.engine.GetViewState(this.viewHandle, state);
                if (state[0] != null) {
                    h = state[0].cameraHeading;
                }
            }

            return h;
        }
    }

    /**
     * Gets the camera location.
     */
    public final Location getCameraLocation() {
        synchronized (lock) {
            // Returns null when there is no engine or no view state; only latitude and longitude
            // are filled in.
            Location l = null;
            if (this.engine != null) {
                GLEngineJNI.EngineState[] state = new GLEngineJNI.EngineState[1];
                this.engine.GetViewState(this.viewHandle, state);
                if (state[0] != null) {
                    l = new Location("");
                    l.setLatitude(state[0].cameraLatitude);
                    l.setLongitude(state[0].cameraLongitude);
                }
            }

            return l;
        }
    }

    /**
     * This changes the image used to represent the vehicle position.
     */
    public final void setAnnotationMode(AnnotationMode v, boolean overrideDup) {
        // The duplicate check runs before the engine check, so repeating the current mode without
        // overrideDup is neither applied nor queued.
        if(this.annotationMode == v && !overrideDup) {
            return;
        }

        // Pass off the call if we don't have an engine.
        if (this.engine == null) {
            this.pendingCalls.add(new DeferredSetAnnotationMode(this, v, overrideDup));
            return;
        }

        // Determine what to do based on the new mode.
        switch (v) {
            case car:
                // Car mode shows the model annotation and hides the dot; either step is skipped if
                // that id is still -1.
                if (this.modelAnnotationId != -1) {
                    this.engine.EnableAnnotation(this.modelAnnotationId);
                }
                if (this.dotAnnotationId != -1) {
                    this.engine.DisableAnnotation(this.dotAnnotationId);
                }
                break;
            case sprite:
                if (this.modelAnnotationId != -1) {
                    this.engine.DisableAnnotation(this.modelAnnotationId);
                }
                // The dot is created once and then reused; it comes from dot.png when nothing is
                // selected, otherwise from selectedAnnotation.
                if (this.dotAnnotationId == -1) {
                    if (this.selectedAnnotation == null) {
                        this.dotGraphicId = this.engine.AddAnnotationGraphic("dot.png");

                        // Create a dot annotation on the reserved user layer.
                        GLEngineJNI.TnMapAnnotationParams parms = this.engine.GetDefaultAnnotationParams(
                                this.viewHandle, "screen_annotations.dot_screen_annotation");
                        // The dot annotation gets type 5 and layer 6, layer 6 being the one
                        // setModel uses for the model annotation.
                        parms.SetAnnotationType(5);
                        parms.SetAnnotationLayer(6);
                        this.dotAnnotationId = this.engine.CreateAnnotation(this.viewHandle,
                                parms, this.dotGraphicId, 0);
                    } else {
                        // Use the selected annotation as the dot
                        this.addAnnotation(this.selectedAnnotation, false);
                        this.dotAnnotationId = this.selectedAnnotation.annotationHandle;
                        this.selectedAnnotation.active = true;
                    }
                    this.engine.EnableAnnotation(this.dotAnnotationId);
                } else {
                    // Reuse the existing dot annotation
                    if (this.selectedAnnotation != null) {
                        // Reuse path: only marks the selection active and enables the existing
                        // dot.
                        this.selectedAnnotation.active = true;
                    }
                    this.engine.EnableAnnotation(this.dotAnnotationId);
                }
                break;
            case disable:
                if (this.modelAnnotationId != -1) {
                    this.engine.DisableAnnotation(this.modelAnnotationId);
                }
                if (this.dotAnnotationId != -1) {
                    if (this.selectedAnnotation != null) {
                        this.selectedAnnotation.active = false;
                    }
                    this.engine.DisableAnnotation(this.dotAnnotationId);
                }

                // Disable mode also sets key 0 of the view to false after hiding the model and the
                // dot.
                this.engine.SetBool(this.viewHandle, 0, false);
                break;
        }

        // Recorded only after the engine has applied the mode; a deferred call leaves the field
        // unchanged.
        this.annotationMode = v;
    }

    /**
     * Sets the visibility of overlays.
     */
    public final void setOverlayVisible(boolean visible) {
        // Pass off the call if we don't have an engine.
        if (this.engine == null) {
            this.pendingCalls.add(new DeferredSetOverlayVisible(this, visible));
            return;
        }

        // Key 18 holds overlay visibility.
        this.engine.SetBool(this.viewHandle, 18, visible);
    }

    /**
     * This sets the day or night map theme.
     */
    public final void setTheme(DayNightMode theme) {
        // Stored before the engine check so a theme chosen early is still what applyViewConfig
        // reloads later.
        this.theme = theme;

        // Pass call off if we don't have an engine.
        if (this.engine == null) {
            this.pendingCalls.add(new DeferredSetTheme(this, theme));
            return;
        }

        String config;
        // Any theme other than night, default included, falls back to the day config.
        switch(theme) {
            case night:
                config = "config_night.json";
                break;
            case day:
            default:
                config = "config_day.json";
                break;
        }

        // Calling setTheme(night) twice loads config_night.json once, because the second call
        // finds the same name in currentConfig; applyViewConfig clears currentConfig to force a
        // reload.
        if(!config.equals(this.currentConfig)) {
            this.currentConfig = config;
            this.engine.AddConfig(this.configId, this.currentConfig);
            this.engine.SetTransitionTime(this.viewHandle, 0);
            this.engine.Notify(this.viewHandle, 13);
        }
    }

    /**
     * Gets a list of annotations that would be picked at some position on the canvas.
     */
    public final GLEngineJNI.AnnotationSearchResult[] getNearestAnnotations(int x, int y) {
        synchronized (this.lock) {
            GLEngineJNI.AnnotationSearchResult[] annotations = null;

            if (this.engine != null) {
                // The final 0 argument is passed unchanged on every call; returns null while there
                // is no engine.
                annotations = this.engine.GetNearest(this.viewHandle, x, y, 0);
            }

            return annotations;
        }
    }

    /**
     * Picks an active annotation at a screen position and notifies it.
     */
    protected final GLMapAnnotation pickAnnotation(int x, int y, int eventType) {
        // Get annotations from approximate position
        GLEngineJNI.AnnotationSearchResult[] pickables = this.getNearestAnnotations(x, y);

        // Get the relative position
        GLMapAnnotation bestAnnotation = null;
        int bestX = 0, bestY = 0;
        // Scans annotations from the last added to the first and keeps matches whose annotationKey
        // equals the pickable id and that are active.
        for (int i = this.annotations.size() - 1; i >= 0; i--) {
            GLMapAnnotation a = this.annotations.get(i);
            for (int j = pickables.length - 1; j >= 0; j--) {
                if (pickables[j] != null &&
                        pickables[j].pickable.id == a.annotationKey && a.active) {
                    // A later candidate replaces the current best only with a strictly higher
                    // gesture type, so among equal types the annotation found first, the one added
                    // last, wins; with gesture types 2 and 3, the 3 wins.
                    if (bestAnnotation == null ||
                            bestAnnotation.getGestureType() - 1 < a.getGestureType() - 1) {
                        bestAnnotation = a;
                        // The hit position inside the annotation is truncated to int before being
                        // passed to onPicked.
                        bestX = (int) pickables[j].insideX;
                        bestY = (int) pickables[j].insideY;
                    }
                }
            }
        }

        if (bestAnnotation != null) {
            // A SELECT event marks the annotation selected before onPicked runs; other event types
            // only notify it.
            if (eventType == MapEventType.SELECT) {
                bestAnnotation.setSelected(true);
            }
            bestAnnotation.onPicked(bestX, bestY, eventType);
        }

        return bestAnnotation;
    }

    /**
     * On a select gesture, deselects every annotation other than the given one and re-adds
     * the annotations that need a refresh.
     */
    public final void updateAnnotationSelection(GLMapAnnotation annotation, int gesture) {
        // Does nothing unless gesture is SELECT; then it deselects every annotation whose key
        // differs from annotation's, all of them when annotation is null.
        for (GLMapAnnotation a : this.annotations) {
            // Check if this is picked
            if (gesture == MapEventType.SELECT && (annotation == null ||
                    annotation.annotationKey != a.annotationKey)) {
                a.setSelected(false);
            }

            // Check if this needs a redraw
            if (gesture == MapEventType.SELECT && a.needsRefresh()) {
                // Re-adding with replace true rebuilds the engine annotation in place without
                // appending a second list entry.
                this.addAnnotation(a, true);
            }
        }
    }

    /**
     * This adds or re-adds an annotation.
     */
    public final void addAnnotation(GLMapAnnotation a, boolean replace) {
        if(this.engine == null) {
            this.pendingCalls.add(new AnnotationFlagTask(this, a, replace));
        }
        else {
            // The old graphic and annotation are removed first using the handles stored on a, so a
            // re-add never leaves a duplicate behind.
            this.engine.RemoveAnnotationGraphic(a.graphicHandle);
            this.engine.RemoveAnnotation(this.viewHandle, a.annotationHandle);

            // Add the annotation graphic. Transform the bitmap into a form usable by the engine.
            GLEngineJNI engine = this.engine;
            Bitmap bitmap = a.getBitmap();
            a.width = bitmap.getWidth();
            a.height = bitmap.getHeight();
            // Reads the bitmap as packed ARGB ints, one per pixel in row order.
            int[] p = new int[a.width * a.height];
            bitmap.getPixels(p, 0, a.width, 0, 0, a.width, a.height);
            byte[] d = new byte[p.length * 4];

            // Flips the image vertically while repacking: for height 3, output row 2 takes source
            // row 0; each ARGB pixel 0x80FF0000 becomes the bytes FF 00 00 80, that is red, green,
            // blue, alpha.
            for (int row = a.height - 1; row >= 0; row--) {
                for (int col = 0; col < a.width; col++) {
                    int bottomPos = a.width * (a.height - 1 - row) + col;
                    int topPos = a.width * row + col;
                    d[topPos * 4 + 2] = (byte) (p[bottomPos] & 0xff);
                    d[topPos * 4 + 1] = (byte) ((p[bottomPos] & 0xff00) >> 8);
                    d[topPos * 4] = (byte) ((p[bottomPos] & 0xff0000) >> 16);
                    d[topPos * 4 + 3] = (byte) ((p[bottomPos] & 0xff000000) >> 24);
                }
            }
            // The bitmap returned by getBitmap is recycled here, so it cannot be drawn again after
            // this call.
            bitmap.recycle();
            long cacheHandle = engine.AddAnnotationGraphic(d, a.width, a.height);

            // Create the annotation
            int modifierKey = GestureCodeMapper.gestureToCode(a.getGestureType());
            int eventTypeId = a.getEventType();
            String style;
            // Event type ids start at 1, hence the -1 index into eventTypeCases; any case not
            // listed falls back to the flag screen style.
            switch (AnnotationSwitchMaps.eventTypeCases[eventTypeId - 1]) {
                case 1:
                    style = "screen_annotations.flag_screen_annotation";
                    break;

                case 2:
                    style = "screen_annotations.poipin_screen_annotation";
                    break;

                case 3:
                    style = "screen_annotations.poipopup_screen_annotation";
                    break;

                case 4:
                    style = "sprite_annotations.flag_sprite_annotation";
                    break;

                case 5:
                    style = "traffic_annotation.accident_severe";
                    break;

                case 6:
                    style = "screen_annotations.dot_screen_annotation";
                    break;

                case 7:
                    style = "screen_annotations.poipopup_screen_annotation";
                    break;

                case 8:
                    style = "annotations.recommendation";
                    break;

                case 9:
                    style = "annotations.sprite";
                    break;

                default:
                    style = "screen_annotations.flag_screen_annotation";
                    break;
            }

            // Find a zoom setting for the annotation
            int zoomTypeId = a.getZoomType();
            int zoomType;
            // The zoom type ids are also 1-based; the mapped value goes to SetAnnotationType, with
            // 5 as the fallback.
            switch(AnnotationSwitchMaps.zoomTypeCases[zoomTypeId - 1]) {
                case 1:
                    zoomType = 1;
                    break;

                case 2:
                    zoomType = 0;
                    break;

                case 3:
                    zoomType = 5;
                    break;

                case 4:
                    zoomType = 3;
                    break;

                case 5:
                    zoomType = 2;
                    break;

                case 6:
                    zoomType = 4;
                    break;

                default:
                    zoomType = 5;
                    break;
            }

            // Create the annotation.
            GLEngineJNI.TnMapAnnotationParams parms = this.engine.GetDefaultAnnotationParams(
                    this.viewHandle, style);
            // The layer is the gesture type converted by GestureCodeMapper, the same mapping the
            // annotation layer methods use.
            parms.SetAnnotationLayer(modifierKey);
            parms.SetAnnotationType(zoomType);

            if (a.latLon != null) {
                parms.SetLatitudeLongitude(a.latLon.lat, a.latLon.lon);
            }

            parms.SetText(a.label);

            if(a.width >= 0) {
                parms.SetIconWidth(a.width);
                parms.SetIconX(a.getIconX());
            }

            if(a.height >= 0) {
                parms.SetIconHeight(a.height);
                parms.SetIconY(a.getIconY());
            }

            // Texture coordinates; the vertical axis is inverted for the engine
            parms.SetTexCoordLeft(a.texCoordLeft);
            parms.SetTexCoordRight(a.texCoordLeft + a.texCoordWidth);
            // Texture rows are flipped to match the flipped pixels: texCoordTop 0.25 with
            // texCoordHeight 0.5 gives top 0.75 and bottom 0.25; a texCoordTop above 1 gives top
            // 0.
            double texCoordTopInv = 1 - a.texCoordTop;
            if(texCoordTopInv < 0) {
                texCoordTopInv = 0;
            }

            double texCoordBottomInv = 1 - a.texCoordTop - a.texCoordHeight;
            if(texCoordBottomInv < 0) {
                texCoordBottomInv = 1;
            }

            parms.SetTexCoordTop(texCoordTopInv);
            parms.SetTexCoordBottom(texCoordBottomInv);
            parms.SetRotateFlag(a.rotateFlag);
            parms.SetPriorityBias(a.zIndex);

            // The hash code becomes the annotation's key, which pickAnnotation matches against
            // pickable ids and updateAnnotationSelection compares.
            long id = a.hashCode();
            long handle = this.engine.CreateAnnotation (this.viewHandle, parms, cacheHandle, id);

            // Update state variables
            a.graphicHandle = cacheHandle;
            a.annotationHandle = handle;
            a.styleName = style;
            a.active = true;
            a.annotationKey = id;

            // Only a first add appends to the list; a replace leaves the list alone so each
            // annotation appears in it once.
            if (!replace) {
                this.annotations.add(a);
            }
        }
    }

    /**
     * Removes an annotation.
     */
    public final void removeAnnotation(GLMapAnnotation a) {
        if(this.engine == null) {
            this.pendingCalls.add(new AnnotationRemoveTask(this, a));
        }
        else {
            this.engine.RemoveAnnotationGraphic(a.graphicHandle);
            this.engine.RemoveAnnotation(this.viewHandle, a.annotationHandle);
            // List removal goes through equals, so the same object must be passed that was added.
            this.annotations.remove(a);
        }
    }

    /**
     * Removes annotations of a certain type.
     */
    public final void removeAnnotationsOfType(int type) {
        if(this.engine == null) {
            this.pendingCalls.add(new EngineSetIndexTask(this, type));
        }
        else {
            // Matches are gathered first because removeAnnotation changes annotations, and
            // changing it during the for-each loop would throw ConcurrentModificationException.
            ArrayList<GLMapAnnotation> toRemove = new ArrayList<GLMapAnnotation>();
            for (GLMapAnnotation a : this.annotations) {
                if (a.getCategory() == type) {
                    toRemove.add(a);
                }
            }

            if (!toRemove.isEmpty()) {
                for (GLMapAnnotation a : toRemove) {
                    this.removeAnnotation(a);
                }

                toRemove.clear();
            }
        }
    }

    /**
     * Enables a turn arrow on the navigation route.
     */
    public final void enableTurnArrow(int type) {
        if(this.engine == null) {
            this.pendingCalls.add(new EngineSetLevelTask(this, type));
        }
        else {
            // All turn arrows are cleared before this type is enabled, so at most one arrow set by
            // this method is active at a time.
            this.engine.DisableAllTurnArrows(this.viewHandle);
            this.engine.EnableTurnArrow(this.viewHandle, type);
        }
    }

    /**
     * Disables a turn arrow on the navigation route.
     */
    public final void disableTurnArrow(int type) {
        if(this.engine == null) {
            this.pendingCalls.add(new EngineSetCodeTask(this, type));
        }
        else {
            // Also clears every turn arrow before the specific disable.
            this.engine.DisableAllTurnArrows(this.viewHandle);
            this.engine.DisableTurnArrow(this.viewHandle, type);
        }
    }

    /**
     * This adds a static route to the map.
     */
    public final void setRoute(ArrowList list, boolean recalculateBounds) {
        if(this.engine == null) {
            this.pendingCalls.add(new LocationFlagTask(this, list, recalculateBounds));
        }
        else {
            // Clear old bounds data
            if (recalculateBounds) {
                // Resetting to the sentinel makes the first point of this route set all four
                // bounds.
                this.routeMaxLat = Double.MIN_VALUE;
                this.routeMinLat = Double.MIN_VALUE;
                this.routeMaxLon = Double.MIN_VALUE;
                this.routeMinLon = Double.MIN_VALUE;
            }

            TnMapClientSupportJNI jni = this.engine.GetClientSupport();
            // Builds a route named default point by point through the client support calls; this
            // method does not call SetRouteClear, which replaceRoute does before calling it.
            jni.SetRouteNewRoute(this.viewHandle, "default", "default", "default");

            for (int i = 0; i < list.arrows.size(); i++) {
                // Add a new segment (arrow)
                Arrow a = list.arrows.get(i);
                // A forward arrow with no turn type uses the no-argument segment call; any other
                // arrow passes its direction and turn type.
                if (!a.reversed && a.turnType == ArrowTurnType.eArrowTurnType_Unspecified) {
                    jni.SetRouteNewSegment();
                } else {
                    jni.SetRouteNewSegment(this.viewHandle, "default", a.reversed, a.turnType.value());
                }

                // Add each portion of the arrow
                for (int j = 0; j < a.paths.size(); j++) {
                    // Add a path with a style
                    StyledPath p = a.paths.get(j);
                    String style = p.style.toString();
                    if (style != null) {
                        jni.SetRouteNewEdge(style);
                    } else {
                        jni.SetRouteNewEdge();
                    }

                    // Add points in the path, recalculating the bounds of the route if needed
                    for (int k = 0; k < p.points.size(); k++) {
                        // Add a point
                        LatLon pt = p.points.get(k);
                        // Points are added with height 0.
                        jni.SetRouteAddPoint (pt.lat, pt.lon, 0);

                        // Recalculate bounds
                        if (recalculateBounds) {
                            // For points (37.0, -122.0) then (37.5, -121.5), the first point sets
                            // all four bounds and the second widens them to maxLat 37.5, minLat
                            // 37.0, maxLon -121.5, minLon -122.0.
                            if (this.routeMaxLat == Double.MIN_VALUE) {
                                this.routeMaxLat = pt.lat;
                            } else {
                                this.routeMaxLat = Math.max(this.routeMaxLat, pt.lat);
                            }

                            if (this.routeMinLat == Double.MIN_VALUE) {
                                this.routeMinLat = pt.lat;
                            } else {
                                this.routeMinLat = Math.min(this.routeMinLat, pt.lat);
                            }

                            if (this.routeMaxLon == Double.MIN_VALUE) {
                                this.routeMaxLon = pt.lon;
                            } else {
                                this.routeMaxLon = Math.max(this.routeMaxLon, pt.lon);
                            }

                            if (this.routeMinLon == Double.MIN_VALUE) {
                                this.routeMinLon = pt.lon;
                            } else {
                                this.routeMinLon = Math.min(this.routeMinLon, pt.lon);
                            }
                        }
                    }
                }
            }

            // The request result and Notify code 0 close the build; clearRoute and
            // setMultipleRoutes send Notify code 0 after their route changes too.
            jni.SetRequestResult(1);
            this.engine.Notify(this.viewHandle, 0);
        }
    }

    /**
     * This replaces the static route on the map.
     */
    public final void replaceRoute(ArrowList list) {
        if(this.engine == null) {
            this.pendingCalls.add(new LocationTask(this, list));
        }
        else {
            // Clears the existing routes first, then rebuilds with bounds recalculated.
            this.engine.GetClientSupport().SetRouteClear();
            this.setRoute(list, true);
        }
    }

    /**
     * This zooms the map around the current route.
     */
    public final void showRegionForRoutes(int regionLBPadding, int regionTRPadding,
                                          int regionWidth, int regionHeight, boolean animate) {
        // If there isn't an engine, pass the call off.
        if (this.engine == null) {
            this.pendingCalls.add(new ViewportFlagTask(this, regionLBPadding, regionTRPadding,
                    regionWidth, regionHeight, animate));
            return;
        }

        // Set the transition time and call show region.
        this.engine.SetTransitionTime(this.viewHandle, this.transitionTime);
        // Uses the single id default, which is the name setRoute gives its route.
        this.engine.ShowRegionForRoutes(this.viewHandle, new String[]{"default"},
                regionLBPadding, regionTRPadding, regionWidth, regionHeight, animate);
    }

    /**
     * This zooms the map around a bounding area to view the entire route.
     */
    public final void showRegionForRoute(int regionLBPadding, int regionTRPadding,
                                         int regionWidth, int regionHeight) {
        // Pass the function off if we don't have our engine reference.
        if (this.engine == null) {
            this.pendingCalls.add(new ViewportTask(this, regionLBPadding, regionTRPadding,
                    regionWidth, regionHeight));
            return;
        }

        float[] zoom = new float[1];
        double[] lonCenter = new double[1];
        double[] latCenter = new double[1];
        // Uses the bounds cached by the last setRoute call with recalculateBounds set; if none has
        // run, all four still hold the sentinel.
        double maxLat = this.routeMaxLat;
        double minLat = this.routeMinLat;
        double maxLon = this.routeMaxLon;
        double minLon = this.routeMinLon;
        if (this.engine != null)
            this.engine.CalcRegion(this.viewHandle, maxLat, minLon, minLat, maxLon,
                    regionLBPadding, regionTRPadding, regionWidth, regionHeight, zoom, lonCenter, latCenter);
        this.engine.SetTransitionTime(this.viewHandle, this.transitionTime);
        // Only the zoom written into zoom[0] by CalcRegion is applied; the computed centre is not
        // used here, so the camera keeps its position.
        this.engine.SetZoomLevel(this.viewHandle, zoom[0]);
    }

    /**
     * This enables the selected route, and disables all other routes.
     */
    public final void setMultipleRoutes(ArrayList<ArrowList> list, int index, android.graphics.Rect
            zoomRect, int styleId, boolean animate) {
        // Pass off work if we don't have the engine.
        if (this.engine == null) {
            this.pendingCalls.add(new RectAnnotationListTask(this, list, index,
                    zoomRect, styleId, animate));
            return;
        }

        TnMapClientSupportJNI jni = this.engine.GetClientSupport();
        jni.SetRouteClear();
        // Routes are named by their list position, 0, 1, 2 and so on, and the same names are used
        // for ReorderRoutes and ShowRegionForRoutes.
        String[] ids = new String[list.size()];
        for (int i = 0; i < list.size(); i++) {
            // Set the new route
            ArrowList route = list.get(i);
            boolean selected;
            int styleIndex = i;

            // A non-negative index selects only route index and styles route i by its position; a
            // negative index selects every route and gives all of them style index -index-1, so -2
            // styles them all as index 1, bold.
            if(index >= 0) {
                selected = (i == index);
            }
            else {
                selected = true;
                styleIndex = -index - 1;
            }

            String style = getRouteStyleName(styleIndex, selected, styleId);
            ids[i]  = String.valueOf(i);
            jni.SetRouteNewRoute(this.viewHandle, ids[i], style, "default");

            for (Arrow a : route.arrows) {
                // Add a new segment (arrow)
                if (!a.reversed && a.turnType == ArrowTurnType.eArrowTurnType_Unspecified) {
                    jni.SetRouteNewSegment();
                }
                else {
                    jni.SetRouteNewSegment(this.viewHandle, "default", a.reversed, a.turnType.value());
                }

                // Add each portion of the arrow
                for (StyledPath p : a.paths) {
                    // Add a path with a style
                    String routeStyle = p.style.toString();

                    if (routeStyle != null) {
                        jni.SetRouteNewEdge(routeStyle);
                    }
                    else {
                        jni.SetRouteNewEdge();
                    }

                    // Add points in the path.
                    for (LatLon pt : p.points) {
                        jni.SetRouteAddPoint(pt.lat, pt.lon, 0);
                    }
                }
            }
        }

        jni.SetRequestResult(1);
        this.engine.Notify(this.viewHandle, 0);

        // Moves the selected route id to the end and keeps the others in order: for three routes
        // and index 0 the order is 1, 2, 0, and for index 1 it is 0, 2, 1.
        if(list.size() > 1 && index >= 0) {
            String[] y = new String[list.size()];
            // A negative index selects all routes, so no reordering is done for it.
            y[y.length - 1] = String.valueOf(index);
            for (int l = 0; l < index; l++) {
                y[l] = String.valueOf(l);
            }
            for (int l = index + 1; l < y.length; l++) {
                y[l - 1] = String.valueOf(l);
            }

            this.engine.ReorderRoutes(this.viewHandle, y);
        }

        // zoomRect must not be null; its left and top are passed as the padding arguments and its
        // width and height as the viewport size.
        this.engine.ShowRegionForRoutes(this.viewHandle, ids, zoomRect.left, zoomRect.top, zoomRect.width(),
                zoomRect.height(), animate);
    }

    /**
     * This highlights a specific route on the map.
     */
    public final void highlightRoute(String id) {
        if(this.engine == null) {
            this.pendingCalls.add(new StringTask(this, id));
        }
        else {
            // The id must name a route already on the map, such as default from setRoute or a
            // position number from setMultipleRoutes.
            this.engine.HighlightRoute(this.viewHandle, id);
        }
    }

    /**
     * This removes all routes from the map.
     */
    public final void clearRoute() {
        if(this.engine == null) {
            this.pendingCalls.add(new EngineFlushTask(this));
        }
        else {
            // The route bounds cached by setRoute are kept; only the engine routes are cleared.
            this.engine.GetClientSupport().SetRouteClear();
            this.engine.Notify(this.viewHandle, 0);
        }
    }

    /**
     * This finds the closest point on the map at a screen location.
     */
    public final double[] getLatLon(int x, int y) {
        synchronized(this.lock) {
            if(this.engine == null) {
                return null;
            }

            // The result is latitude, longitude and height in metres, in that order, for the
            // screen point x, y; null when there is no engine.
            GLEngineJNI.LatLonHeight lonHeight = new GLEngineJNI.LatLonHeight(0, 0, 0);
            this.engine.GetLatLon(this.viewHandle, x, y, lonHeight);
            return new double[] { lonHeight.degreeLatitude, lonHeight.degreeLongitude,
                    lonHeight.meterHeight };
        }
    }

    /**
     * This returns the data for a snapshot of the map at a specified width and height.
     */
    public final byte[] getBitmapSnapshot(int x1, int y1) {
        synchronized(this.lock) {
            if(this.engine == null) {
                return null;
            }

            // Reads width x1 and height y1 from the origin; unlike readPixels it checks for the
            // engine under lock and does not store the bytes.
            return this.engine.GetBitmapSnapshot(0, 0, x1, y1).bytes;
        }
    }

    /**
     * This sets up the camera to view a geographical latitude range and longitude range.
     */
    public final void showRegion(double degreeTop, double degreeLeft, double degreeBottom,
                                 double degreeRight, int viewportLBPadding, int viewportTRPadding,
                                 int viewportWidth, int viewportHeight, boolean animate) {
        // Pass off the call if we don't have the engine.
        if (this.engine == null) {
            // The deferred task holds all nine arguments; otherwise they go straight to
            // ShowRegion.
            this.pendingCalls.add(new CameraUpdateTask(this, degreeTop, degreeLeft, degreeBottom,
                    degreeRight, viewportLBPadding, viewportTRPadding, viewportWidth, viewportHeight,
                    animate));
            return;
        }

        // Set the region.
        this.engine.ShowRegion(this.viewHandle, degreeTop, degreeLeft, degreeBottom,
                degreeRight, viewportLBPadding, viewportTRPadding, viewportWidth, viewportHeight,
                animate);
    }

    /**
     * Gets a named route style.
     */
    private static String getRouteStyleName(int index, boolean bold, int styleId) {
        String style;
        // Index 0 with DEFAULT gives default whatever bold is; index 1 with ALTERNATE and bold
        // gives routeB; an index of 3 or more always gives routeA.
        switch (index) {
            case 0:
                if (styleId == RouteStyle.DEFAULT) {
                    style = "default";
                } else if (styleId == RouteStyle.ALTERNATE) {
                    style = bold ? "routeB" : "trafficAlternateRoute";
                } else {
                    style = bold ? "routeABold" : "routeA";
                }
                break;

            case 1:
                if (styleId == RouteStyle.ALTERNATE) {
                    style = bold ? "routeB" : "trafficAlternateRoute";
                }
                else {
                    style = bold ? "routeBBold" : "routeB";
                }
                break;

            case 2:
                style = bold ? "routeCBold" : "routeC";
                break;

            default:
                style = "routeA";
                break;
        }
        return style;
    }

    /**
     * Applies the base configurations plus one chosen by the larger view dimension,
     * then re-applies the current theme.
     */
    final void applyViewConfig(int width, int height) {
        // Pass the call off if we don't have the engine ready.
        if (this.engine == null) {
            this.pendingCalls.add(new EngineSizeTask(this, width, height));
            return;
        }

        // The base configs are loaded first, then the size config, and the theme config last, so
        // the theme is always loaded after them.
        this.engine.AddConfig(this.configId, "config_default.json");
        this.engine.AddConfig(this.configId, "config_map_view.json");

        // Get scaling parameters
        int dimension = Math.max(width, height);

        String id;
        // Picked by the larger side: 480x320 gives 480 and the small config, 480x800 gives medium,
        // and 1080x1920 gives 1920 and xlarge.
        if (dimension <= 400) {
            id = "config_tiny.json";
        }
        else if (dimension <= 480) {
            id = "config_small.json";
        }
        else if(dimension <= 960) {
            id = "config_medium.json";
        }
        else if(dimension <= 1280) {
            id = "config_large.json";
        }
        else {
            id = "config_xlarge.json";
        }

        this.engine.AddConfig(this.configId, id);
        // The stored config name is cleared so setTheme reloads the theme after these configs.
        this.currentConfig = null;
        this.setTheme(this.theme);
    }

    /**
     * This sets the touch mode.
     */
    final void setTouchMode() {
        // Pass off the call if we don't have a working engine.
        if (this.engine == null) {
            this.pendingCalls.add(new EngineStartTask(this));
            return;
        }

        // Assign the appropriate touch mode to the engine.
        switch (this.touchMode)
        {
            case panAndRotate:
                this.engine.SetMultiTouchMode(this.viewHandle, 0);
                break;

            case panAndRotateAndTilt:
                this.engine.SetMultiTouchMode(this.viewHandle, 7);
                break;

            case panAndZoom:
                this.engine.SetMultiTouchMode(this.viewHandle, 11);
                break;

            case panAndZoomAndRotate:
                this.engine.SetMultiTouchMode(this.viewHandle, 2);
                break;

            case panAndZoomAndRotateAndTilt:
                this.engine.SetMultiTouchMode(this.viewHandle, -1);
                break;

            case rotate:
                this.engine.SetMultiTouchMode(this.viewHandle, 3);
                break;

            case zoom:
                this.engine.SetMultiTouchMode(this.viewHandle, 1);
                break;

            default:
                break;
        }
    }
}
