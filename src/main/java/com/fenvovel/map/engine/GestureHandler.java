/*
 * Gets gesture callbacks from an Android GestureDetector and passes touch work to the map engine
 * as small Runnable tasks handed to the view through postRunnable. Single touches become
 * TouchEventTask, two-finger events MultiTouchEventTask, and long presses and pointer events their
 * own tasks. A double tap changes the zoom directly on the view. Many fields hold touch-sequence
 * state that the view and the tasks read and write, not this class.
 */
package com.fenvovel.map.engine;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.WindowManager;

/**
 * Turns touch gestures into map engine calls.
 */
final class GestureHandler implements GestureDetector.OnDoubleTapListener, GestureDetector.OnGestureListener
{
    /* The {@link GLMapSurfaceView} instance that contains this map engine. */
    GLMapSurfaceView view;
    
    /* A {@link MapEngineController} instance the handler controls. */
    MapEngineController engine;
        
    /**
     * Built in the constructor with this object as both the gesture and the double-tap listener.
     */
    GestureDetector detector;
    
    int startX, startY;
    int lastX, lastY;
    int moveThreshold;
    boolean flingActive;
    int touchSlop;
    long lastTapTime;

    // Fields used for multi-touch
    int pinchDistance;
    int pinchStartDistance;
    double pinchScale;
    int pinchZoom;
    float lastZoomLevel;
    long lastEventTime;
    /**
     * Zero means not looked up yet; filled by getDensityDpi.
     */
    int cachedDpi;
    long lastPointerTime = 0;
    /**
     * When true, TouchEventTask makes no engine calls and a double tap does not report a gesture.
     */
    boolean gestureBlocked;

    // Fields of the touch sequence that GLMapSurfaceView.onTouchEvent tracks
    int lastPointerCount;
    int lastX2, lastY2;
    int secondDownX, secondDownY;
    long downTime;
    long multiTouchUpTime;
    boolean twoFingerTap;
    boolean releaseHandled;
    int downX, downY;
    long multiTouchDownTime;
    float startZoom;
    /**
     * Same object as engine; other code uses both names.
     */
    MapEngineController controller;

    /**
     * Returns the screen density in dpi, looked up once and then cached.
     */
    static int getDensityDpi(GestureHandler handler)
    {
        // The first call reads densityDpi from the default display and stores it, and later calls
        // return the stored value; a display that reports 0 is looked up again on each call.
        int dpi;
        if (handler.cachedDpi != 0)
        {
            dpi = handler.cachedDpi;
        }
        else
        {
            WindowManager wm = (WindowManager) handler.view.getContext().getSystemService(
                    Context.WINDOW_SERVICE);
            DisplayMetrics metrics = new DisplayMetrics();
            wm.getDefaultDisplay().getMetrics(metrics);
            handler.cachedDpi = metrics.densityDpi;
            dpi = handler.cachedDpi;
        }
        return dpi;
    }
    
    /**
     * Instantiates a new gesture handler.
     * 
     * @param view the view
     * @param engine the engine
     */
    GestureHandler(GLMapSurfaceView view, MapEngineController engine)
    {
        this.view = view;
        this.engine = engine;
        this.controller = engine;

        // The detector only calls back when MotionEvents are fed to it; the handler does not
        // receive touches by itself.
        detector = new GestureDetector(view.getContext(), this);
        detector.setOnDoubleTapListener(this);
    }
    
    /**
     * The action, position and time are copied into the task when it is posted, so later touch
     * events do not change what it sends.
     */
    final void postTouchEvent(final int action, final int x, final int y, final long t)
    {
        view.postRunnable(new TouchEventTask(this, action, x, y, t));
    }
    
    final void postMultiTouchEvent(final int type, int x0, int y0, int x1, int y1, long t)
    {
        view.postRunnable(new MultiTouchEventTask(this, type, x0, y0, x1, y1, t));
    }

    /**
     * The three dispatch methods only forward to the matching post method.
     */
    final void dispatchSingleTouch(int action, int x, int y, long t)
    {
        postTouchEvent(action, x, y, t);
    }

    final void dispatchMultiTouch(int type, int x0, int y0, int x1, int y1, long t)
    {
        postMultiTouchEvent(type, x0, y0, x1, y1, t);
    }

    final void dispatchMapEvent(MotionEvent e, int type)
    {
        postPointerEvent(e, type);
    }
    
    @Override
    public final boolean onDown(MotionEvent e)
    {
        return false;
    }

    @Override
    public final void onShowPress(MotionEvent e)
    {
        // Nothing to do.
    }

    @Override
    public final boolean onSingleTapUp(MotionEvent e)
    {
        return false;
    }

    /**
     * Scroll and fling are not sent to the engine from here; returning true marks them as
     * consumed.
     */
    @Override
    public final boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY)
    {
        return true;
    }

    @Override
    public final void onLongPress(MotionEvent e)
    {
        // The long press is the only detector gesture, apart from double tap, that reaches the
        // engine, through a posted task.
        view.postRunnable(new LongPressTask(this, e));
    }

    @Override
    public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY)
    {
        return true;
    }

    @Override
    public final boolean onSingleTapConfirmed(MotionEvent e)
    {
        // Nothing to do.
        return false;
    }

    @Override
    public final boolean onDoubleTap(MotionEvent e)
    {
        // Do nothing here. @see onDoubleTapEvent.
        return true;
    }

    @Override
    public final boolean onDoubleTapEvent(MotionEvent e)
    {
        // Acts only when the second tap ends by up, cancel or outside; the down and move events of
        // the double tap just return true.
        if (e.getAction() == MotionEvent.ACTION_UP
                || e.getAction() == MotionEvent.ACTION_CANCEL
                || e.getAction() == MotionEvent.ACTION_OUTSIDE)
        {
            // The new level is one below the current zoom, e.g. 12 becomes 11.
            float deltaZ = view.getZoomLevel() - 1.0f;
            view.setZoomLevel(deltaZ, true);

            // The listener gets the new level only when isZoomAllowed accepts it, though
            // setZoomLevel is called either way.
            if (view.isZoomAllowed(deltaZ) && view.getMapListener() != null)
            {
                // Notifies only when a listener is set, like the check below.
                view.getMapListener().onZoomChanged(deltaZ);
            }

            if (view.getMapListener() != null && !gestureBlocked)
            {
                view.getMapListener();
                int gesture = GestureType.doubleTap;
            }
        }
        return true;
    }
    
    final void postPointerEvent(MotionEvent e, int type)
    {
        final int x = (int) e.getX();
        final int y = (int) e.getY();

        // Click, release and select go to PointerTapTask and every other type to PointerTask;
        // coordinates are truncated to whole pixels.
        if (type == MapEventType.CLICK ||
                type == MapEventType.RELEASE ||
                type == MapEventType.SELECT)
        {
            view.postRunnable(new PointerTapTask(this, x, y, type));
        }
        else
        {
            view.postRunnable(new PointerTask(this, x, y, type));
        }
    }
    
    static float distance(int x, int y)
    {
        return pointDistance(x, y);
    }

    /**
     * Length of the vector (x, y), e.g. (3, 4) gives 5.0; distance returns the same value.
     */
    static float pointDistance(int x, int y)
    {
        int xDistance = Math.abs(x);
        int yDistance = Math.abs(y);
        double length = Math.pow(xDistance, 2) + Math.pow(yDistance, 2);
        return (float) Math.sqrt(length);
    }
    
    static int convertAction(MotionEvent e)
    {
        // getActionMasked drops the pointer-index bits, so extra-pointer downs and ups match here:
        // every down becomes down, every lift, cancel or outside becomes up, and anything else
        // becomes none.
        final int action = e.getActionMasked();
        int ret;

        switch (action)
        {
        case MotionEvent.ACTION_DOWN:
        case MotionEvent.ACTION_POINTER_DOWN:
            ret = TouchAction.down;
            break;

        case MotionEvent.ACTION_MOVE:
            ret = TouchAction.move;
            break;

        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_POINTER_UP:
        case MotionEvent.ACTION_CANCEL:
        case MotionEvent.ACTION_OUTSIDE:
            ret = TouchAction.up;
            break;

        default:
            ret = TouchAction.none;
            break;
        }

        return ret;
    }
}
