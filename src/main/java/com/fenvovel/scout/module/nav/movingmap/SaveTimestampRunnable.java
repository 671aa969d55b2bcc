/*
 * Shows the HiddenViewTask for the owner's activity, then records the current wall-clock time in
 * milliseconds as its last activity time.
 */
package com.fenvovel.scout.module.nav.movingmap;

final class SaveTimestampRunnable implements Runnable {
    final MovingMapController owner;

    SaveTimestampRunnable(MovingMapController owner) {
        this.owner = owner;
    }

    public final void run() {
        HiddenViewTask.show(this.owner.activity);
        HiddenViewTask.setLastActivityTime(System.currentTimeMillis());
    }
}
