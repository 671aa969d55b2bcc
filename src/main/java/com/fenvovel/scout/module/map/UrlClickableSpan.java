/*
 * Clickable text span that draws its text underlined in a fixed opaque blue and, when clicked,
 * opens its URL through an ACTION_VIEW intent started from the fragment.
 */
package com.fenvovel.scout.module.map;

import android.content.Intent;
import android.net.Uri;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

final class UrlClickableSpan extends ClickableSpan {

    private final String url;

    private final PlaceDetailFragment fragment;

    UrlClickableSpan(final PlaceDetailFragment fragment, final String url) {
        this.fragment = fragment;
        this.url = url;
    }

    @Override
    public final void updateDrawState(TextPaint ds) {
        // The superclass styling is applied first, so the color and underline set next override
        // it. The alpha of 255 makes the color fully opaque.
        super.updateDrawState(ds);
        ds.setARGB(255, 6, 122, 180);
        ds.setUnderlineText(true);
    }

    @Override
    public final void onClick(View widget) {
        Uri uri = Uri.parse(this.url);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // If no activity can handle the URI, startActivity throws ActivityNotFoundException, which
        // is not caught here.
        this.fragment.startActivity(intent);
    }

}
