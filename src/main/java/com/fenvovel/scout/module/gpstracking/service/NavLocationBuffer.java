/*
 * Keeps one LocationBuffer subclass instance, created when the class loads and shared through
 * getInstance.
 */
package com.fenvovel.scout.module.gpstracking.service;

final class NavLocationBuffer extends LocationBuffer {
    private static NavLocationBuffer instance;

    static {
        instance = new NavLocationBuffer();
    }

    /**
     * Private, so getInstance's object is the only one.
     */
    private NavLocationBuffer() {
    }

    public static NavLocationBuffer getInstance() {
        // Never null, since the static block assigns it first.
        return instance;
    }
}
