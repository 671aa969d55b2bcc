/*
 * A SurfaceView that drives a separate GL render thread and feeds it surface events. setRenderer
 * fills in default chooser and factories, then starts the thread, so the EGL setters must come
 * first. Each surface callback, pause and resume sets flags on the thread and then waits on the
 * shared threadManager monitor until the thread answers. Detaching stops the thread, and the next
 * attach starts a new one that keeps the old render mode.
 */
package com.fenvovel.map.engine;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.lang.ref.WeakReference;

/**
 * An view container that interacts specifically with different GL provider
 */
public class BaseGLSurfaceView extends SurfaceView implements SurfaceHolder.Callback
{	
	/*package*/ Renderer renderer;
	/*package*/ GLProvider glWrapper;
	/*package*/ ConfigChooser configChooser;
	/*package*/ ContextFactory contextFactory;
	/*package*/ WindowSurfaceFactory windowSurfaceFactory;
	/*package*/ int debugFlags;
	/*package*/ int eglContextVersion;
	/*package*/ boolean preserveContext;
	/*package*/ static final GLThreadManager threadManager = new GLThreadManager((byte) 0);

	/**
	 * The render thread is given this weak reference rather than the view itself.
	 */
	private final WeakReference<BaseGLSurfaceView> weakSelf = new WeakReference<BaseGLSurfaceView>(this);
	/**
	 * Set on detach, so that the next attach knows to build a new render thread.
	 */
	private boolean pendingReattach;
	private GLThread renderThread;
		
	public BaseGLSurfaceView(Context context)
	{
		super(context);
		registerSurfaceCallback();
	}

	public BaseGLSurfaceView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		registerSurfaceCallback();
	}

	@Override
	protected void finalize() throws Throwable
	{
		try
		{
			if (renderThread != null)
				renderThread.requestExitAndWait();
		} 
		finally
		{
			super.finalize();
		}
	}

	private void registerSurfaceCallback()
	{
		getHolder().addCallback(this);
	}

	public void setGLWrapper(GLProvider glWrapper)
	{
		this.glWrapper = glWrapper;
	}

	public void setDebugFlags(int debugFlags)
	{
		this.debugFlags = debugFlags;
	}

	public int getDebugFlags()
	{
		return debugFlags;
	}

	public void setPreserveEGLContextOnPause(boolean preserveOnPause)
	{
		preserveContext = preserveOnPause;
	}

	public boolean getPreserveEGLContextOnPause()
	{
		return preserveContext;
	}

	public void setRenderer(Renderer renderer)
	{
		checkNotStarted();
		// Defaults are filled only into slots the caller left empty, so a custom factory or
		// chooser set earlier is kept.
		if (configChooser == null)
			configChooser = new MapViewLayer(this, true);
		if (contextFactory == null)
			contextFactory = new DefaultContextFactory(this);
		if (windowSurfaceFactory == null)
			windowSurfaceFactory = new DefaultWindowSurfaceFactory();

		this.renderer = renderer;
		renderThread = new GLThread(weakSelf);
		renderThread.start();
	}

	public void setEGLContextFactory(ContextFactory factory)
	{
		checkNotStarted();
		contextFactory = factory;
	}

	public void setEGLWindowSurfaceFactory(WindowSurfaceFactory factory)
	{
		checkNotStarted();
		windowSurfaceFactory = factory;
	}

	public void setEGLConfigChooser(ConfigChooser configChooser)
	{
		checkNotStarted();
		this.configChooser = configChooser;
	}

	public void setEGLConfigChooser(boolean hasAlpha)
	{
		this.setEGLConfigChooser(new MapViewLayer(this, hasAlpha));
	}

	public void setEGLContextClientVersion(int version)
	{
		checkNotStarted();
		eglContextVersion = version;
	}

	public void setRenderMode(int renderMode)
	{
		if (renderThread != null)
			renderThread.setRenderMode(renderMode);
	}

	public int getRenderMode()
	{
		return renderThread != null ? renderThread.getRenderMode() : 1;
	}

	public void surfaceCreated(SurfaceHolder holder)
	{
		if (renderThread != null)
		{
			GLThread thread = renderThread;
			// The lock is static, so this notifyAll also wakes waiters of every other view. Each
			// waiter rechecks its own flags.
			synchronized (threadManager)
			{
				thread.hasSurface = true;
				thread.drawReady = false;
				threadManager.notifyAll();
				// Blocks until the thread is no longer paused, becomes ready to draw, or exits.
				while (thread.paused && !thread.drawReady && !thread.exited)
				{
					try
					{
						threadManager.wait();
					} catch (InterruptedException e)
					{
						// Restores the interrupt status instead of dropping it, and the loop then
						// rechecks its condition.
						Thread.currentThread().interrupt();
					}
				}
			}
		}
	}

	public void surfaceDestroyed(SurfaceHolder holder)
	{
		// Surface will be destroyed when we return
		if (renderThread != null)
		{
			GLThread thread = renderThread;
			synchronized (threadManager)
			{
				thread.hasSurface = false;
				threadManager.notifyAll();
				// Once this method returns, the surface is destroyed. So it waits until the thread
				// has paused or exited and can no longer draw into the surface.
				while (!thread.paused && !thread.exited)
				{					
					try
					{
						threadManager.wait();
					} catch (InterruptedException e)
					{
						Thread.currentThread().interrupt();
					}
				}
			}
		}
	}

	public void surfaceChanged(SurfaceHolder holder, int format, int w, int h)
	{
		if (renderThread != null)
		{
			GLThread thread = renderThread;
			synchronized (threadManager) {
				thread.width = w;
				thread.height = h;
				thread.sizePending = true;
				thread.firstFrame = true;
				thread.rendered = false;
				threadManager.notifyAll();

				// Waits for a frame at the new size, unless the thread exits, reports
				// lastRequestRender, or lacks a started EGL, a created surface or readiness to
				// draw.
				while (!thread.exited && !thread.lastRequestRender && !thread.rendered && thread.eglStarted && thread.surfaceCreated
							&& thread.readyToDraw())
				{
					try {
						threadManager.wait();
					} catch (InterruptedException e) {
						Thread.currentThread().interrupt();
					}
				}
			}
		}
	}

	public void requestExitAndWait()
	{
		if (renderThread != null)
		{
			GLThread thread = renderThread;
			synchronized (threadManager)
			{
				// Setting requestRender is the pause request. The wait ends once the thread
				// reports lastRequestRender or has exited.
				thread.requestRender = true;
				threadManager.notifyAll();
				while (!thread.exited && !thread.lastRequestRender)
				{
					try
					{
						threadManager.wait();
					} catch (InterruptedException e)
					{
						Thread.currentThread().interrupt();
					}
				}
			}
		}
	}

	public void requestResumeAndWait()
	{
		if (renderThread != null)
		{
			GLThread thread = renderThread;
			synchronized (threadManager)
			{
				// Clears the pause flag and asks for a fresh first frame. The wait lasts until a
				// frame is rendered, the thread exits, or lastRequestRender is clear.
				thread.requestRender = false;
				thread.firstFrame = true;
				thread.rendered = false;
				threadManager.notifyAll();
				while (!thread.exited && thread.lastRequestRender && !thread.rendered)
				{
					try
					{
						threadManager.wait();
					} catch (InterruptedException e)
					{
						Thread.currentThread().interrupt();
					}
				}
			}
		}
	}

	public void pause()
	{
		requestExitAndWait();
	}

	public void resume()
	{
		requestResumeAndWait();
		scheduleResume();
	}

	public final void queueEvent(final Runnable whatToRun)
	{
		if (renderThread != null)
		{
			final long currentThreadIdentity = Thread.currentThread().getId();
			// On the render thread itself, the task runs at once instead of being queued. With no
			// render thread, nothing happens, and a null task is rejected only on the queued path.
			if (renderThread.getId() == currentThreadIdentity)
				whatToRun.run();
			else
			{
				final GLThread thread = renderThread;
				if (whatToRun == null)
					throw new IllegalArgumentException("r must not be null");
				synchronized (threadManager)
				{
					thread.eventQueue.add(whatToRun);
					threadManager.notifyAll();
				}
			}
		}
	}

	public final void queueTask(final Runnable task)
	{
		queueEvent(task);
	}

	public final void postRunnable(final Runnable task)
	{
		queueEvent(task);
	}

	@Override
	protected void onAttachedToWindow()
	{
		super.onAttachedToWindow();
		if (pendingReattach && renderer != null)
		{
			// 1 is the render mode reported when no render thread exists
			int renderMode = 1;
			// The old thread, if any, was asked to exit on detach. Only its render mode carries
			// over to the new thread.
			if (renderThread != null)
				renderMode = renderThread.getRenderMode();
			renderThread = new GLThread(weakSelf);
			if (renderMode != 1)
				renderThread.setRenderMode(renderMode);
			renderThread.start();
		}
		// Cleared even when no thread was rebuilt, so only the first attach after a detach
		// restarts rendering.
		pendingReattach = false;
	}

	@Override
	protected void onDetachedFromWindow()
	{
		// The thread is asked to exit, and is awaited, before the view leaves the window.
		if (renderThread != null)
			renderThread.requestExitAndWait();
		pendingReattach = true;
		super.onDetachedFromWindow();
	}
	
	protected void onBeforeRender()
	{
		
	}

	/**
	 * Called at the end of resume, so a subclass can queue the work a resumed view needs.
	 */
	protected void scheduleResume()
	{
	}

	/**
	 * setRenderer and the factory, chooser and client-version setters call this, so they are legal
	 * only before the render thread exists.
	 */
	private void checkNotStarted()
	{
		if (renderThread != null)
			throw new IllegalStateException("setRenderer has already been called for this instance.");
	}
}
