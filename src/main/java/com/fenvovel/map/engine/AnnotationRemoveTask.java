/*
 * Wraps engine.removeAnnotation as a Runnable, so removing the captured annotation can be queued
 * and performed later.
 */
package com.fenvovel.map.engine;

final class AnnotationRemoveTask implements Runnable {

    final MapEngineController engine;
    final GLMapAnnotation annotation;

    AnnotationRemoveTask(MapEngineController engine, GLMapAnnotation annotation) {
        this.engine = engine;
        this.annotation = annotation;
    }

    public final void run() {
        engine.removeAnnotation(annotation);
    }
}
