/*
 * When run, tells the owner's list that a focusable view is available, passing the list itself as
 * that view.
 */
package com.fenvovel.scout.widget;

final class FocusRunnable implements Runnable {
    
    final PreferenceFragmentBase owner;

    FocusRunnable(PreferenceFragmentBase preferencebase) {
        owner = preferencebase;
    }

    public final void run() {
        owner.list.focusableViewAvailable(owner.list);
    }
}
