package com.fenvovel.map.engine;

import javax.microedition.khronos.opengles.GL10;

/**
 * <p>
 * The manager shared by all GL threads.
 * </p>
 * <p>
 * It records which GL thread owns the EGL and checks once what the GL driver
 * allows.
 * </p>
 */
final class GLThreadManager {

    /**
     * Creates a new instance of the GL Thread Manager.
     */
    private GLThreadManager() {
    }

    /**
     * Creates a new instance of the GL Thread Manager; the argument is not
     * used.
     * 
     * @param b
     */
    GLThreadManager(byte b) {
	// The byte argument is ignored.
	this();
    }

    /**
     * Marks the thread as exited for requestExitAndWait and drops its ownership. Called once per
     * thread from run's finally.
     */
    public final synchronized void threadExiting(GLThread thread) {
	thread.exited = true;
	if (eglOwner == thread) {
	    eglOwner = null;
	}
	notifyAll();
    }

    /*
     * Clears the EGL ownership of the given thread and wakes up the waiting
     * threads.
     */
    public final void threadExited(GLThread thread) {
	// Not synchronized. Callers must hold this manager's lock, or notifyAll throws
	// IllegalMonitorStateException.
	if (eglOwner == thread) {
	    eglOwner = null;
	}
	notifyAll();
    }

    /**
     * Only one instance of the EGL exists at any given time, store a reference
     * to the GL Thread instance that currently owns it.
     */
    GLThread eglOwner;

    /**
     * Returns the value computed from the GL renderer in
     * {@link #checkGlInfo(GL10)}.
     * 
     * @return the stored flag.
     */
    public final synchronized boolean getSupportsMultiContext() {
	return supportsMultiContext;
    }

    /**
     * Initializes the capabilities and returns the inverse of
     * {@link #isGlLimited}.
     * 
     * @return true if {@link #isGlLimited} is not set.
     */
    public final synchronized boolean canUseGl() {
	// The first call also initializes the capabilities.
	initCapabilities();
	return !isGlLimited;
    }

    /**
     * Reads the GL renderer once and updates the flags from it.
     * 
     * @param gl
     *                The GL10 providing the method to the gl.
     */
    public final synchronized void checkGlInfo(GL10 gl) {
	// Only the first GL10 passed is queried. Later calls keep the flags it produced.
	if (!glInfoQueried) {
	    initCapabilities();
	    String renderer = gl.glGetString(GL10.GL_RENDERER);
	    if (maxTextureSize < textureSize) {
		isGlLimited = !renderer.startsWith("Q3Dimension MSM7500 ");
		notifyAll();
	    }
	    // Multi-context support is the inverse of isGlLimited as it stands after the check.
	    supportsMultiContext = isGlLimited ? false : true;
	    glInfoQueried = true;
	}
    }

    /**
     * Initializes the capability value once and sets {@link #isGlLimited} when
     * it reaches {@link #textureSize}.
     */
    void initCapabilities() {
	// Runs at most once. Not synchronized: callers hold the manager lock.
	if (!initialized) {
	    maxTextureSize = textureSize;
	    if (maxTextureSize >= textureSize) {
		isGlLimited = true;
	    }
	    initialized = true;
	}
    }

    /**
     * Capability flag set by {@link #initCapabilities()} and
     * {@link #checkGlInfo(GL10)}.
     */
    boolean isGlLimited;

    /**
     * Determines whether the capabilities have been initialized.
     */
    private boolean initialized;

    /** 
     * Determines whether the GL renderer has been checked.
     */
    private boolean glInfoQueried;

    /**
     * Set when {@link #isGlLimited} is not set after the renderer check.
     */
    private boolean supportsMultiContext;

    /**
     * Capability value compared against {@link #textureSize}.
     */
    private int maxTextureSize;

    /**
     * Tag naming this class.
     */
    private static String TAG = "GLThreadManager";

    /**
     * The capability threshold.
     */
    final static int textureSize = 131072;
}
