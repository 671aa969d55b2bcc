/*
 * Queued by setDefaultTransitionTime. When run, it stores the time in the controller, where
 * HighlightAnnotationTask reads it as the recentering transition time.
 */
package com.fenvovel.map.engine;

final class DefaultTransitionTimeTask implements Runnable {
   final GLMapSurfaceView view;
   final float time;

   DefaultTransitionTimeTask(GLMapSurfaceView view, float time) {
      this.view = view;
      this.time = time;
   }

   @Override
   public final void run() {
      view.controller.transitionTime = time;
   }
}
