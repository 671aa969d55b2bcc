package com.fenvovel.scout.module;

/**
 * <code>DispatchTask</code> is Runnable that hands an event and its key to the parent's message helper.
 *
 */
final class DispatchTask implements Runnable {

    final BaseVisibleFragment dispatcher;
    final ModulePresenter event;
    final String key;

    DispatchTask(final BaseVisibleFragment parent, final ModulePresenter event1, final String id) {
        dispatcher = parent;
        event = event1;
        key = id;
    }

    @Override
    public final void run() {
        // Reads the helper when it runs, not when the task is created.
        dispatcher.messageHelper.dispatch(event, key);
    }

}
