package com.fenvovel.map.engine;

import android.opengl.GLDebugHelper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGL11;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.opengles.GL;
import javax.microedition.khronos.opengles.GL10;

/**
 * <p>
 * The GLThread class encapsulates the EGL/GL thread. It creates and tears down
 * the EGL context and surface and calls the renderer of the owning view.
 * </p>
 * <p>
 * All state shared with other threads is guarded by the thread manager of
 * {@link BaseGLSurfaceView}.
 * </p>
 */
final class GLThread extends Thread {
    /**
     * The surface view that owns the thread.
     */
    private WeakReference<BaseGLSurfaceView> weakSelf;
    /**
     * Set once the thread has noticed that there is no surface.
     */
    boolean paused;
    /**
     * Determines whether the EGL is started.
     */
    boolean eglStarted;
    /**
     * Specifies the surface created.
     */
    boolean surfaceCreated;
    /**
     * Set after each attempt to create the EGL surface.
     */
    boolean drawReady;
    /**
     * Determines if the view currently has a surface.
     */
    boolean hasSurface;
    /**
     * Set by the owning view. When it differs from {@link #lastRequestRender}
     * the loop copies it over and, if set, releases the surface.
     */
    boolean requestRender;
    /**
     * The last value of {@link #requestRender} seen by the loop. Nothing is
     * drawn while it is set.
     */
    boolean lastRequestRender;
    /**
     * Set once a frame has been drawn after a size change.
     */
    boolean rendered;
    /**
     * Set when the thread has exited.
     */
    boolean exited;
    /**
     * Determines whether the thread should exit.
     */
    private boolean exitRequested;
    /**
     * Set when creating the surface or swapping the buffers failed.
     */
    private boolean eglError;
    /**
     * Queue of tasks to be run on the GL thread.
     */
    ArrayList<Runnable> eventQueue = new ArrayList<Runnable>();
    /**
     * Determines whether the size on the surface is pending.
     */
    boolean sizePending = true;
    /**
     * The width of the EGL surface.
     */
    int width = 0;
    /**
     * The height of the EGL surface.
     */
    int height = 0;
    /**
     * Whether a frame is requested. Needed for drawing when the render mode
     * is 0; cleared after each frame.
     */
    boolean firstFrame = true;
    /**
     * The rendering mode. With mode 1 frames are drawn continuously; with mode
     * 0 only when {@link #firstFrame} is set.
     */
    private int renderMode = 1;
    /**
     * The EGL helper holding the EGL objects of this thread.
     */
    private EglHelper eglHelper;

    /**
     * Only a weak reference to the view is held, so this thread does not keep the view alive.
     * Every use below checks get() for null and skips the view call when it is gone.
     */
    GLThread(WeakReference<BaseGLSurfaceView> glSurfaceViewWeakRef) {
	super();
	weakSelf = glSurfaceViewWeakRef;
    }

    /**
     * Run the thread on the GL
     */
    @Override
    public final void run() {
	// The thread id in the name tells apart the threads of several views.
	setName("GLThread " + getId());
	try {
	    runLoop();
	} catch (InterruptedException e) {
	    // Interrupted: let the thread finish.
	} finally {
	    // This runs in finally, so exited is set and EGL ownership is dropped even when runLoop
	    // throws. requestExitAndWait blocks until exited is set.
	    BaseGLSurfaceView.threadManager.threadExiting(this);
	}
    }

    /**
     * Destroys the EGL surface if it was created.
     */
    private void destroySurface() {
	// The flag is cleared first, so a second call does nothing.
	if (surfaceCreated) {
	    surfaceCreated = false;
	    eglHelper.destroySurface();
	}
    }

    /**
     * Releases the EGL and gives up EGL ownership in the thread manager.
     */
    private void releaseEgl() {
	// Callers hold the manager lock; threadExited calls notifyAll, which needs it. Ownership is
	// dropped only if this thread is the current owner.
	if (eglStarted) {
	    eglHelper.finish();
	    eglStarted = false;
	    BaseGLSurfaceView.threadManager.threadExited(this);
	}
    }

    /**
     * Runs the queued events, creates the EGL context and surface when needed
     * and draws the frames until an exit is requested.
     * 
     * @throws InterruptedException
     */
    private void runLoop() throws InterruptedException {
	this.eglHelper = new EglHelper(weakSelf);

	eglStarted = false;
	surfaceCreated = false;

	// These locals carry the decisions made under the lock to the GL work done outside it. Only
	// this thread reads them.
	boolean wantRenderNotification = false;
	boolean doneWithRender = false;
	boolean resumed = false;
	int w = 0;
	int h = 0;
	Runnable event = null;
	boolean createEglSurface = false;
	boolean createEglContext = false;
	boolean createGlInterface = false;
	boolean lostEglContext = false;
	boolean sizeChanged = false;

	// The finally block releases the surface and the EGL on every way out, including the return on
	// an exit request and any exception.
	try {
	    while (true) {
		synchronized (BaseGLSurfaceView.threadManager) {
		    while (true) {
			// The exit check comes first, so a pending exit wins over queued events, which are
			// then never run.
			if (exitRequested) {
			    BaseGLSurfaceView view = weakSelf.get();
			    if (view != null) {
				view.onBeforeRender();
			    }

			    return;
			}
			// Events are taken in FIFO order, one per pass, and run before any frame. A full queue
			// delays drawing.
			if (!eventQueue.isEmpty()) {
			    event = eventQueue.remove(0);
			    break;
			}

			boolean requestRenderChanged;
			// Only a change to true releases the surface. A change back to false is just copied,
			// and readyToDraw then allows drawing again.
			if (lastRequestRender != requestRender) {
			    requestRenderChanged = requestRender;
			    lastRequestRender = requestRender;
			    BaseGLSurfaceView.threadManager.notifyAll();
			} else {
			    requestRenderChanged = false;
			}
			// Another thread needs the EGL: release it.
			if (destroyRequested) {
			    // The surface goes before the context. Setting resumed makes the next start
			    // attempt skip once, so the thread that asked for the EGL can take it.
			    destroySurface();
			    releaseEgl();

			    // Clear the Destroy flag
			    destroyRequested = false;
			    resumed = true;
			}

			// Destroy the EGl on context lost.
			if (lostEglContext) {
			    // After a lost context both are torn down. The next pass creates a new context,
			    // and onSurfaceCreated is called again.
			    destroySurface();
			    releaseEgl();
			    lostEglContext = false;
			}

			if (requestRenderChanged) {
			    if (surfaceCreated) {
				destroySurface();
			    }
			    // Release the EGL unless the view preserves its
			    // context.
			    if (eglStarted) {
				BaseGLSurfaceView view = weakSelf.get();
				// The context is kept only when the view exists, preserves its context and
				// multi-context is not supported.
				boolean discardedContext = (view == null) ? true
					: !view.preserveContext;
				discardedContext = discardedContext
					|| BaseGLSurfaceView.threadManager
						.getSupportsMultiContext();
				if (discardedContext) {
				    releaseEgl();
				}
			    }
			}

			if (requestRenderChanged) {
			    if (BaseGLSurfaceView.threadManager.canUseGl()) {
				eglHelper.finish();
			    }
			}

			// The surface is gone: drop the EGL surface and wait.
			if (!hasSurface && !paused) {
			    if (surfaceCreated) {
				destroySurface();
			    }
			    paused = true;
			    eglError = false;
			    BaseGLSurfaceView.threadManager.notifyAll();
			}
			// The surface is back.
			if (hasSurface && paused) {
			    paused = false;
			    BaseGLSurfaceView.threadManager.notifyAll();
			}
			// A frame was drawn after a size change; notify the
			// waiting threads.
			if (doneWithRender) {
			    wantRenderNotification = false;
			    rendered = true;
			    BaseGLSurfaceView.threadManager.notifyAll();
			    doneWithRender = false;
			}
			if (readyToDraw()) {

			    // Start the EGL unless another thread holds it.
			    if (!eglStarted) {
				// This is the one skipped attempt after yielding the EGL. The loop then waits for
				// the next notify.
				if (resumed) {
				    resumed = false;
				} else {
				    boolean createEgl = false;
				    // Another thread owns the EGL. When the GL is limited, this thread creates its
				    // own anyway. Otherwise it asks the owner to release it and waits.
				    if (BaseGLSurfaceView.threadManager.eglOwner != this
					    && BaseGLSurfaceView.threadManager.eglOwner != null) {
					BaseGLSurfaceView.threadManager.initCapabilities();

					if (BaseGLSurfaceView.threadManager.isGlLimited) {
					    createEgl = true;
					} else {
					    // Ask the current owner to release the EGL.
					    if (BaseGLSurfaceView.threadManager.eglOwner != null) {
						BaseGLSurfaceView.threadManager.eglOwner.destroyRequested = true;
						BaseGLSurfaceView.threadManager.notifyAll();
					    }
					}

				    } else {
					// There is no owner, or this thread already owns it, so it takes or keeps the
					// ownership.
					BaseGLSurfaceView.threadManager.eglOwner = this;
					BaseGLSurfaceView.threadManager.notifyAll();
					createEgl = true;
				    }

				    if (createEgl) {
					try {
					    EglHelper helper = this.eglHelper;
					    helper.egl = (EGL10) EGLContext.getEGL();
					    helper.eglDisplay = helper.egl.eglGetDisplay(EGL10.EGL_DEFAULT_DISPLAY);
					    if (helper.eglDisplay == EGL10.EGL_NO_DISPLAY) {
						throw new RuntimeException("eglGetDisplay failed");
					    }
					    int[] version = new int[2];
					    if (!helper.egl.eglInitialize(helper.eglDisplay, version)) {
						throw new RuntimeException("eglInitialize failed");
					    }
					    BaseGLSurfaceView view = helper.glSurfaceViewWeakRef.get();
					    if (view == null) {
						helper.eglConfig = null;
						helper.eglContext = null;
					    } else {
						helper.eglConfig = view.configChooser.chooseConfig(helper.egl,
							helper.eglDisplay);
						helper.eglContext = view.contextFactory.createContext(helper.egl,
							helper.eglDisplay, helper.eglConfig);
					    }
					    // Both null and EGL_NO_CONTEXT count as failure. The context is cleared
					    // before the error is reported.
					    if (helper.eglContext == null || helper.eglContext == EGL10.EGL_NO_CONTEXT) {
						helper.eglContext = null;
						EglHelper.throwEglException("createContext", helper.egl.eglGetError());
					    }
					    helper.eglSurface = null;
					} catch (RuntimeException t) {
					    // On failure the ownership is given up before rethrowing, so waiting
					    // threads are not blocked forever.
					    BaseGLSurfaceView.threadManager.threadExited(this);
					    throw t;
					}
					eglStarted = true;
					// This makes onSurfaceCreated run once the new surface is current.
					createEglContext = true;

					BaseGLSurfaceView.threadManager.notifyAll();
				    }
				}
			    }

			    if (eglStarted && !surfaceCreated) {
				surfaceCreated = true;
				// A new surface always counts as a size change, so onSurfaceChanged runs even with
				// no size pending.
				sizeChanged = true;
				createEglSurface = true;
				createGlInterface = true;
			    }

			    if (surfaceCreated) {
				// Take over a pending size change.
				if (sizePending) {
				    // Width and height are copied under the lock into w and h for use outside it.
				    // wantRenderNotification makes rendered get set after the next frame.
				    sizeChanged = true;
				    w = width;
				    h = height;
				    wantRenderNotification = true;
				    createEglSurface = true;
				    sizePending = false;
				}
				// In mode 0 this allows one frame per request.
				firstFrame = false;
				BaseGLSurfaceView.threadManager.notifyAll();
				// Leaving the wait loop lets the frame be drawn without holding the lock.
				break;
			    }
			}

			// Nothing to do: wait for a change of state.
			BaseGLSurfaceView.threadManager.wait();
		    }
		} // End of synchronized section.

		if (event != null) {
		    // The event runs outside the lock, so it may take the lock or queue more events.
		    // continue re-checks the state before drawing.
		    event.run();
		    event = null;
		    continue;
		}

		// On failure createEglSurface stays set and eglError blocks drawing. The next try comes
		// only after the surface is lost and comes back.
		if (createEglSurface) {
		    EglHelper helper = this.eglHelper;
		    if (helper.egl == null) {
			throw new RuntimeException("egl not initialized");
		    }
		    if (helper.eglDisplay == null) {
			throw new RuntimeException("eglDisplay not initialized");
		    }
		    if (helper.eglConfig == null) {
			throw new RuntimeException("mEglConfig not initialized");
		    }
		    // Any previous surface is destroyed before a new one is made for the same holder.
		    helper.destroySurface();
		    BaseGLSurfaceView view = helper.glSurfaceViewWeakRef.get();
		    if (view != null) {
			helper.eglSurface = view.windowSurfaceFactory.createWindowSurface(helper.egl,
				helper.eglDisplay, helper.eglConfig, view.getHolder());
		    } else {
			helper.eglSurface = null;
		    }
		    boolean success;
		    if (helper.eglSurface != null && helper.eglSurface != EGL10.EGL_NO_SURFACE) {
			if (!helper.egl.eglMakeCurrent(helper.eglDisplay, helper.eglSurface, helper.eglSurface,
				helper.eglContext)) {
			    EglHelper.logEglWarning("eglMakeCurrent", helper.egl.eglGetError());
			    success = false;
			} else {
			    success = true;
			}
		    } else {
			// eglGetError also resets the pending EGL error, so a later check does not report this
			// one.
			helper.egl.eglGetError();
			success = false;
		    }

		    if (!success) {
			// The surface is bad; no drawing until the state
			// changes.
			synchronized (BaseGLSurfaceView.threadManager) {
			    // drawReady is set even on failure, so threads waiting for the attempt wake up.
			    drawReady = true;
			    eglError = true;
			    BaseGLSurfaceView.threadManager.notifyAll();
			}
			continue;
		    }
		    synchronized (BaseGLSurfaceView.threadManager) {
			drawReady = true;
			BaseGLSurfaceView.threadManager.notifyAll();
			createEglSurface = false;
		    }
		}

		// The provider's GL replaces the context's GL, and the debug wrapper goes on top of
		// whichever is used.
		if (createGlInterface) {
		    EglHelper helper = this.eglHelper;
		    GL gl = helper.eglContext.getGL();
		    BaseGLSurfaceView view = helper.glSurfaceViewWeakRef.get();
		    if (view != null) {
			if (view.glWrapper != null) {
			    gl = view.glWrapper.getGL();
			}
			// Bit 1 checks GL errors, bit 2 passes the GL call log
			// to a LogWriter.
			if ((view.debugFlags & 3) != 0) {
			    int configFlags = 0;
			    if ((view.debugFlags & 1) != 0) {
				// 1 is GLDebugHelper.CONFIG_CHECK_GL_ERROR.
				configFlags = 1;
			    }
			    gl = GLDebugHelper.wrap(gl, configFlags,
				    (view.debugFlags & 2) != 0 ? new LogWriter() : null);
			}
		    }
		    // The GL in use must implement GL10, or this cast throws.
		    GL10 gl10 = (GL10) gl;
		    BaseGLSurfaceView.threadManager.checkGlInfo(gl10);
		    createGlInterface = false;
		}

		// The order is onSurfaceCreated, then onSurfaceChanged, then onDrawFrame, all on this
		// thread.
		if (createEglContext) {
		    BaseGLSurfaceView view = weakSelf.get();
		    if (view != null) {
			view.renderer.onSurfaceCreated();
		    }
		    createEglContext = false;
		}

		if (sizeChanged) {
		    BaseGLSurfaceView view = weakSelf.get();
		    if (view != null) {
			view.renderer.onSurfaceChanged(w, h);
		    }
		    sizeChanged = false;
		}

		// Render the frame on the surface view.
		BaseGLSurfaceView view = weakSelf.get();
		if (view != null) {
		    view.renderer.onDrawFrame();
		}
		EglHelper helper = this.eglHelper;
		int swapError;
		// Only EGL_SUCCESS counts as success. A failed swap reads the error that caused it.
		if (!helper.egl.eglSwapBuffers(helper.eglDisplay, helper.eglSurface)) {
		    swapError = helper.egl.eglGetError();
		} else {
		    swapError = EGL10.EGL_SUCCESS;
		}
		switch (swapError) {
		case EGL10.EGL_SUCCESS:
		    break;
		case EGL11.EGL_CONTEXT_LOST:
		    // Teardown happens in the next locked pass.
		    lostEglContext = true;
		    break;
		default:
		    // Other errors block drawing through eglError until the surface is lost and comes
		    // back.
		    EglHelper.logEglWarning("eglSwapBuffers", swapError);
		    synchronized (BaseGLSurfaceView.threadManager) {
			eglError = true;
			BaseGLSurfaceView.threadManager.notifyAll();
		    }
		    break;
		}

		if (wantRenderNotification) {
		    // This is published under the lock in the next pass, which sets rendered.
		    doneWithRender = true;
		}
	    }
	} finally {
	    // The lock is taken because releaseEgl notifies the manager.
	    synchronized (BaseGLSurfaceView.threadManager) {
		destroySurface();
		releaseEgl();
	    }
	}
    }

    /**
     * Checks whether a frame can be drawn: the surface exists, has a size and
     * no error occurred, and a frame is due in the current render mode.
     * 
     * @return true if the thread is ready to draw.
     */
    final boolean readyToDraw() {
	// Called with the manager lock held. Mode 1 draws whenever the rest holds; mode 0 draws only
	// while firstFrame is set.
	return !lastRequestRender && hasSurface && !eglError && width > 0
		&& height > 0
		&& (firstFrame || renderMode == 1);
    }

    /**
     * Set the Rendering Mode.
     * <p>
     * Mode 1 draws frames continuously; mode 0 draws only when a frame is
     * requested.
     * </p>
     * 
     * @param renderMode
     *                The render mode, 0 or 1.
     */
    public final void setRenderMode(int renderMode) {
	// Only 0 and 1 are accepted.
	if ((0 > renderMode)
		|| (1 < renderMode)) {
	    throw new IllegalArgumentException("renderMode");
	}
	synchronized (BaseGLSurfaceView.threadManager) {
	    this.renderMode = renderMode;
	    // Waking the loop lets a switch to mode 1 resume drawing at once.
	    BaseGLSurfaceView.threadManager.notifyAll();
	}
    }

    /**
     * Get the RenderMode.
     * 
     * @return renderMode
     *                Current mode, 0 or 1
     */
    public final int getRenderMode() {
	synchronized (BaseGLSurfaceView.threadManager) {
	    return renderMode;
	}
    }

    /**
     * Request an Exit and wait.
     * <p>
     * Once this is received, it cannot be restarted.
     * </p>
     */
    public final void requestExitAndWait() {
	// don't call this from GL thread, deadlock
	synchronized (BaseGLSurfaceView.threadManager) {
	    // exited is set by threadExiting in run's finally. An interrupt is re-flagged, and the
	    // wait goes on.
	    exitRequested = true;
	    BaseGLSurfaceView.threadManager.notifyAll();
	    while (!exited) {
		try {
		    BaseGLSurfaceView.threadManager.wait();
		} catch (InterruptedException ex) {
		    Thread.currentThread().interrupt();
		}
	    }
	}
    }

    /**
     * Set by another thread that needs this thread to release its EGL.
     */
    boolean destroyRequested;
}
