/*
 * Wraps one call to engine.addAnnotation as a Runnable, keeping the annotation and flag given at
 * construction and passing both when run.
 */
package com.fenvovel.map.engine;

final class AnnotationFlagTask implements Runnable {

    final MapEngineController engine;
    final GLMapAnnotation annotation;
    final boolean flag;

    AnnotationFlagTask(MapEngineController engine, GLMapAnnotation annotation, boolean flag) {
        this.engine = engine;
        this.annotation = annotation;
        this.flag = flag;
    }

    public final void run() {
        engine.addAnnotation(annotation, flag);
    }
}
