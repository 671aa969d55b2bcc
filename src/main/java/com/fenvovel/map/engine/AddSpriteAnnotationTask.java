/*
 * Runnable queued by GLMapSurfaceView.addSpriteAnnotation. When run, it hands the annotation to
 * the controller with sprite true, the same call HighlightAnnotationTask makes for touchable
 * annotations.
 */
package com.fenvovel.map.engine;

final class AddSpriteAnnotationTask implements Runnable {
   final GLMapSurfaceView view;
   final GLMapAnnotation annotation;

   AddSpriteAnnotationTask(GLMapSurfaceView view, GLMapAnnotation annotation) {
      this.view = view;
      this.annotation = annotation;
   }

   @Override
   public final void run() {
      MapEngineController c = view.controller;
      boolean sprite = true;
      c.addAnnotation(annotation, sprite);
   }
}
