/*
 * Runs its own thread that sets the listener's frame rate by how recently wake was called. The
 * rate is 24 fps while active and drops to 5 fps once more than 5 seconds pass without a wake.
 * wake and stop notify the shared lock, so the loop re-checks at once instead of finishing its
 * timed wait.
 */
package com.fenvovel.map.engine;

final class RenderLoop implements Runnable {

    private GLMapRenderer listener;
    float normalFps;
    float slowFps;
    private final Object lock;
    private boolean stopped;
    private long lastFrameTime;

    public RenderLoop(GLMapRenderer listener) {
        this.normalFps = (float) 24;
        this.slowFps = (float) 5;
        this.lock = new Object();
        this.listener = listener;
        // The thread starts inside the constructor, so run may begin before the caller receives
        // the object.
        new Thread(this).start();
    }

    public final void wake() {
        this.lastFrameTime = System.currentTimeMillis();
        synchronized (lock) {
            this.lock.notify();
        }
    }

    final void stop() {
        this.stopped = true;
        synchronized (lock) {
            this.lock.notify();
        }
    }

    public final void run() {
        while (!stopped) {
            try {
                // lastFrameTime starts at 0, so the first pass waits up to 3 s for wake or stop,
                // then sets the normal rate and stamps the time.
                if (this.lastFrameTime <= 0L) {
                    synchronized (this.lock) {
                        this.lock.wait(3000L);
                    }
                    listener.setFrameRate(normalFps);
                    this.lastFrameTime = System.currentTimeMillis();
                }
                else if (System.currentTimeMillis() - this.lastFrameTime > 5000L) {
                    listener.setFrameRate(slowFps);
                    synchronized (this.lock) {
                        this.lock.wait(60000L);
                    }
                }
                else {
                    listener.setFrameRate(normalFps);
                    synchronized (this.lock) {
                        this.lock.wait(1000L);
                    }
                }
            }
            catch (final InterruptedException ex) {
                ex.printStackTrace();
            }
        }
    }
}
