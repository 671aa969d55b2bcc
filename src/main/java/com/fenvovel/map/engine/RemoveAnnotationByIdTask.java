/*
 * Queued by removeAnnotationById. When run, it passes the id to the controller's
 * removeAnnotationsOfType on the task's thread.
 */
package com.fenvovel.map.engine;

final class RemoveAnnotationByIdTask implements Runnable {
   final GLMapSurfaceView view;
   final int id;

   RemoveAnnotationByIdTask(GLMapSurfaceView view, int id) {
      this.view = view;
      this.id = id;
   }

   @Override
   public final void run() {
      view.controller.removeAnnotationsOfType(id);
   }
}
