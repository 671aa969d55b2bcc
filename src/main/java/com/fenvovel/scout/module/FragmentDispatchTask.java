package com.fenvovel.scout.module;

/**
 * <code>FragmentDispatchTask</code> is Runnable that hands an event and its key to the fragment's message helper.
 *
 */
final class FragmentDispatchTask implements Runnable {

    final BaseFragment fragment;
    final ModulePresenter event;
    final String key;

    FragmentDispatchTask(final BaseFragment parent, final ModulePresenter event1, final String id) {
        fragment = parent;
        event = event1;
        key = id;
    }

    @Override
    public final void run() {
        // Reads the helper when it runs, not when the task is created.
        fragment.messageHelper.dispatch(event, key);
    }

}
