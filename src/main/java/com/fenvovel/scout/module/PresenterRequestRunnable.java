/*
 * Wraps a request name so it can be passed wherever a Runnable is expected; run starts that
 * request on the stored activity through startRequest.
 */
package com.fenvovel.scout.module;

final class PresenterRequestRunnable implements Runnable
{
    final ModuleActivity activity;
    final ModulePresenter presenter;
    final String requestName;

    PresenterRequestRunnable(final ModuleActivity activity, final ModulePresenter presenter, final String requestName)
    {
        super();

        this.activity = activity;
        this.presenter = presenter;
        this.requestName = requestName;
    }

    @Override
    public final void run()
    {
        activity.startRequest(requestName);
    }
}
