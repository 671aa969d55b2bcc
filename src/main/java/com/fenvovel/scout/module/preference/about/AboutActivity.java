/*
 * Shows the About screen: a title, version and build labels taken from the app info, and a web
 * view that loads the configured about URL with the HTML SDK bridge enabled. Tapping the title in
 * a fixed four-zone sequence calls onSequenceMatched, which opens SecretKeysActivity. Back presses
 * are logged to analytics before the default handling runs, and the module presenter is an
 * AboutWebViewClient.
 */
package com.fenvovel.scout.module.preference.about;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.fenvovel.app.android.cingular.R;
import com.fenvovel.scout.app2.ContextManager;
import com.fenvovel.scout.log.AnalyticsLogger2;
import com.fenvovel.scout.log.UserAction;
import com.fenvovel.scout.module.ModuleActivity;
import com.fenvovel.scout.module.ModulePresenter;
import com.fenvovel.scout.module.legal.LegalUrls;
import com.fenvovel.scout.module.secretkeys.SecretKeysActivity;
import com.fenvovel.scout.module.webview.ScoutWebViewClient;
import com.fenvovel.scout.util.SequenceListener;
import com.fenvovel.scout.util.TouchSequenceListener;
import com.fenvovel.scout.util.TouchZone;
import com.fenvovel.scout.widget.HtmlSdkWebViewContainer;
import com.fenvovel.webbridge.NativeServiceHandler;

import java.util.Vector;

public class AboutActivity extends ModuleActivity implements View.OnClickListener, SequenceListener
{
	/**
	 * Always returns true after starting the activity.
	 */
	public static boolean launch(Activity activity)
	{
		activity.startActivity(createIntent(activity, AboutActivity.class));
		return true;
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about);
		TextView titleView = (TextView) findViewById(R.id.aboutTitleTextView);
		titleView.setText(getString(R.string.profileAboutLabel));

		findViewById(R.id.aboutBack).setOnClickListener(this);

		// secret key
		Vector<TouchZone> patterns = new Vector<TouchZone>(4);
		// The title must be touched in the order middle, middle, right, right;
		// TouchSequenceListener reports a full match to onSequenceMatched.
		patterns.add(TouchZone.MIDDLE_MIDDLE);
		patterns.add(TouchZone.MIDDLE_MIDDLE);
		patterns.add(TouchZone.RIGHT_MIDDLE);
		patterns.add(TouchZone.RIGHT_MIDDLE);

		titleView.setOnTouchListener(new TouchSequenceListener(patterns, this));

		String version = ContextManager.getInstance().getAppInfo().versionName;
		String buildNumber = ContextManager.getInstance().getAppInfo().buildVersion;

		// Both labels are format resources that take the raw version name and the raw build number
		// as their argument.
		String versionString = getString(R.string.profile0AboutVersion, version);
		String buildNumberString = getString(R.string.profile0AboutBuildNumber, buildNumber);

		TextView versionTextView = (TextView) findViewById(R.id.aboutVersion);
		TextView buildNumberTextView = (TextView) findViewById(R.id.aboutBuildNumber);
		versionTextView.setText(versionString);
		buildNumberTextView.setText(buildNumberString);

		// html view
		HtmlSdkWebViewContainer htmlView = (HtmlSdkWebViewContainer) findViewById(R.id.webViewId);
		// On Honeycomb and later the container is switched to a software layer; setLayerType does
		// not exist on older platforms.
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) htmlView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		htmlView.getWebView().setWebViewClient(new ScoutWebViewClient(htmlView, this));
		htmlView.getWebView().setTag(Boolean.TRUE);
		// serviceHandler is inherited from ModuleActivity and must be a NativeServiceHandler, or
		// this cast throws.
		htmlView.getWebView().setHtmlSdkServiceHandler((NativeServiceHandler) serviceHandler);
		htmlView.getWebView().setHtmlSdkEnabled(true);

		String helpUrl = LegalUrls.getInstance().aboutUrl;
		// A null or empty about URL leaves the web view without any page loaded.
		if(!TextUtils.isEmpty(helpUrl)) htmlView.getWebView().loadUrl(helpUrl);
	}

	@Override
	protected final boolean onActionStarted(String result)
	{
		return true;
	}

	@Override
	protected final void clearCache(String cacheKey)
	{

	}

	@Override
	protected final ModulePresenter createPresenter()
	{
		// Each activity instance gets its own AboutWebViewClient bound to it.
		return new AboutWebViewClient(this);
	}

	@Override
	protected final void onClickDelegate(View v)
	{
		switch(v.getId())
		{
			// Only the back button is handled; any other id falls through with no effect.
			case R.id.aboutBack:
				this.onBackPressed();
				break;
		}

	}

	@Override
	public final void onSequenceMatched()
	{
		SecretKeysActivity.start(this);
	}

	@Override
	public void onBackPressed()
	{
		// The back action is logged first, and the default handling runs afterwards.
		AnalyticsLogger2.logAboutNavigator(UserAction.BACK.name());
		super.onBackPressed();
	}
}
