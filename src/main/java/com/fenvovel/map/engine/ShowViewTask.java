/*
 * Sets a view to VISIBLE when run, the reverse of HideViewTask, so a visibility change can be
 * posted for the main thread.
 */
package com.fenvovel.map.engine;

import android.view.View;

final class ShowViewTask implements Runnable
{
    final View view;
    final GLMapRenderer renderer;

    ShowViewTask(GLMapRenderer renderer, View view)
    {
        this.renderer = renderer;
        this.view = view;
    }

    @Override
    public final void run()
    {
        view.setVisibility(View.VISIBLE);
    }
}
