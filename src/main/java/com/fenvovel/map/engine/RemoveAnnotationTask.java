/*
 * Queued by removeAnnotation and by refreshAnnotation. When run, it removes that annotation object
 * through the controller; in refreshAnnotation it is queued ahead of the re-adding task.
 */
package com.fenvovel.map.engine;

final class RemoveAnnotationTask implements Runnable {
   final GLMapSurfaceView view;
   final GLMapAnnotation annotation;

   RemoveAnnotationTask(GLMapSurfaceView view, GLMapAnnotation annotation) {
      this.view = view;
      this.annotation = annotation;
   }

   @Override
   public final void run() {
      view.controller.removeAnnotation(annotation);
   }
}
