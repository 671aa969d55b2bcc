/*
 * Cancels the shared HiddenViewTask, passing true, and then asks the owning controller to fade out
 * its summary view.
 */
package com.fenvovel.scout.module.nav.movingmap;

final class CancelTaskRunnable implements Runnable {
    final MovingMapController owner;

    CancelTaskRunnable(MovingMapController owner) {
        this.owner = owner;
    }

    public final void run() {
        HiddenViewTask.getInstance().cancel(true);
        this.owner.fadeOutSummary();
    }
}
