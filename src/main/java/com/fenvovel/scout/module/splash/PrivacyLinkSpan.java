/*
 * Underlined clickable span whose look depends on carrier branding. On click it reads the privacy
 * URL extra from the splash activity's intent and opens it in a web view titled with the profile
 * privacy label. That extra is written by SplashLoadTask.loadSplashData, so the link only has a
 * URL after that task has run.
 */
package com.fenvovel.scout.module.splash;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.fenvovel.app.android.cingular.R;
import com.fenvovel.scout.data.store.AppPrefs;
import com.fenvovel.scout.module.webview.WebViewActivity;

final class PrivacyLinkSpan extends ClickableSpan {

    final SplashActivity activity;

    PrivacyLinkSpan(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        // Branded builds draw the link bold white; the rest draw it in a fixed opaque gray.
        if (AppPrefs.getInstance().isCarrierBranded()) {
            ds.setTypeface(Typeface.DEFAULT_BOLD);
            ds.setColor(Color.WHITE);
        } else {
            ds.setARGB(0xff, 0x63, 0x64, 0x66);
        }
        ds.setUnderlineText(true);
    }

    @Override
    public final void onClick(View widget) {
        // If the load task has not yet stored the extra, getStringExtra returns null and null is
        // passed on as the URL.
        String privacyUrl = activity.getIntent().getStringExtra(SplashExtra.privacyUrl.name());
        WebViewActivity.launchWithUserAgent(this.activity, activity.getResources().getString(R.string.profilePrivacyLabel), privacyUrl, "");
    }
}
