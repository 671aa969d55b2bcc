/*
 * Queued by highlightAnnotation and its alias centerOn. When run, it walks every controller
 * annotation, highlighting each one whose id matches and clearing the flag on the rest. With
 * recenter, the camera moves to each match over the controller's transitionTime.
 */
package com.fenvovel.map.engine;

final class HighlightAnnotationTask implements Runnable {
   final GLMapSurfaceView view;
   final int id;
   final boolean recenter;

   HighlightAnnotationTask(GLMapSurfaceView view, int id, boolean recenter) {
      this.view = view;
      this.id = id;
      this.recenter = recenter;
   }

   @Override
   public final void run() {
      MapEngineController c = view.controller;
      int id = this.id;
      boolean recenter = this.recenter;
      for (GLMapAnnotation ann : c.annotations) {
         // Find the targeting annotation/sprite and mark highlighted
         if (ann.getId() == id) {
            ann.setHighlighted(true);
            if (recenter) {
               c.lookAt(ann.latLon, c.transitionTime);
            }
         } else {
            ann.setHighlighted(false);
         }

         // Touchable annotations are re-added as sprites
         if (ann.isTouchable()) {
            boolean sprite = true;
            c.addAnnotation(ann, sprite);
         }
      }
   }
}
