/*
 * Runnable queued by GLMapSurfaceView.addAnnotation. When run, it hands the annotation to the
 * view's controller with sprite false, on whatever thread runs the queued task.
 */
package com.fenvovel.map.engine;

final class AddAnnotationTask implements Runnable {
   final GLMapSurfaceView view;
   final GLMapAnnotation annotation;

   AddAnnotationTask(GLMapSurfaceView view, GLMapAnnotation annotation) {
      this.view = view;
      this.annotation = annotation;
   }

   @Override
   public final void run() {
      MapEngineController ml = view.controller;
      boolean sprite = false;
      ml.addAnnotation(annotation, sprite);
   }
}
