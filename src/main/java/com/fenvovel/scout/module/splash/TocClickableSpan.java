/*
 * Makes the terms label in the splash screen's first-run text act as a link. It styles the text
 * according to the carrier and, when tapped, opens the terms page in a web view and logs the
 * click.
 */
package com.fenvovel.scout.module.splash;

import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.fenvovel.app.android.cingular.R;
import com.fenvovel.scout.data.store.AppPrefs;
import com.fenvovel.scout.log.AnalyticsLogger2;
import com.fenvovel.scout.log.ButtonAction;
import com.fenvovel.scout.log.OnboardingSource;
import com.fenvovel.scout.module.webview.WebViewActivity;

final class TocClickableSpan extends ClickableSpan {
    /**
     * Source of the intent that holds the terms URL, and the context for launching the web view.
     */
    final SplashActivity activity;

    TocClickableSpan(final SplashActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void updateDrawState(final TextPaint textPaint) {
        // Keeps the base link styling, then overrides the colour: bold in a fixed colour when
        // isAttCarrier is true, a different fixed colour otherwise. Underlining is always on.
        super.updateDrawState(textPaint);
        if (AppPrefs.getInstance().isAttCarrier()) {
            textPaint.setColor(-1);
            textPaint.setTypeface(Typeface.DEFAULT_BOLD);
        } else {
            textPaint.setARGB(255, 99, 100, 102);
        }
        textPaint.setUnderlineText(true);
    }

    @Override
    public final void onClick(final View view) {
        // The URL comes from the tocUrl extra of the intent that launched the activity; if that
        // extra is missing, the web view gets null.
        final String stringExtra = this.activity.getIntent().getStringExtra(SplashExtra.tocUrl.name());
        WebViewActivity.launchWithUserAgent(this.activity, this.activity.getResources().getString(R.string.profileTocLabel), stringExtra, "");
        AnalyticsLogger2.logTermsAndConditions(ButtonAction.CLICK.name(), OnboardingSource.FTUE.name());
    }
}
