/*
 * Queued by GLMapSurfaceView.setVehicleMode. When run, it passes the annotation mode and flag
 * unchanged to the controller's setAnnotationMode; the one-argument setVehicleMode sends false as
 * the flag.
 */
package com.fenvovel.map.engine;

final class VehicleModeTask implements Runnable {
   final GLMapSurfaceView view;
   final AnnotationMode mode;
   final boolean flag;

   VehicleModeTask(GLMapSurfaceView view, AnnotationMode mode, boolean flag) {
      this.view = view;
      this.mode = mode;
      this.flag = flag;
   }

   @Override
   public final void run() {
      MapEngineController ml = view.controller;
      ml.setAnnotationMode(mode, flag);
   }
}
