/*
 * Runnable that holds a title, image, type and text and, when run, shows an incident dialog with
 * them on the controller's activity.
 */
package com.fenvovel.scout.module.map;

import android.graphics.Bitmap;

import com.fenvovel.app.android.cingular.R;

/**
 * Shows an incident dialog.
 *
 */
final class IncidentDialogRunnable implements Runnable {

    /**
     * The title.
     */
    private final String title;

    /**
     * The image.
     */
    private final Bitmap image;

    /**
     * The type.
     */
    private final int type;

    /**
     * The text.
     */
    private final String text;

    /**
     * The controller.
     */
    private final MapPoiController controller;

    /**
     * Values are held as given and only read when run executes, so the dialog uses whatever these
     * references point to at that time.
     */
    IncidentDialogRunnable(final MapPoiController controller, final String title, final Bitmap image, final int type, final String text) {
        this.controller = controller;
        this.title = title;
        this.image = image;
        this.type = type;
        this.text = text;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void run() {
        // Passes an empty string in the third argument, the default incident info string resource,
        // a one-element button array holding only the OK label, and true as the final flag.
        this.controller.activity.showDialog(this.title, this.image, "", this.type, this.text, R.string.DefaultIncidentInfo, new int[]{R.string.commonOk}, true);
    }
}
