/*
 * Sets a view to GONE when run; GLMapRenderer posts it to the surface view so the change happens
 * on the main thread.
 */
package com.fenvovel.map.engine;

import android.view.View;

final class HideViewTask implements Runnable
{
    final View view;
    final GLMapRenderer renderer;

    HideViewTask(GLMapRenderer renderer, View view)
    {
        this.renderer = renderer;
        this.view = view;
    }

    @Override
    public final void run()
    {
        view.setVisibility(View.GONE);
    }
}
