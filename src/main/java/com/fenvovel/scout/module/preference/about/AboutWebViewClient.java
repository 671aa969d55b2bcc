/*
 * A web-view bridge for the About screen that answers every request URL with a newly constructed
 * SignInResult and ignores the URL itself.
 */
package com.fenvovel.scout.module.preference.about;

import com.fenvovel.scout.module.ModuleActivity;
import com.fenvovel.scout.module.SignInResult;
import com.fenvovel.scout.module.webview.WebViewBridge;

final class AboutWebViewClient extends WebViewBridge
{

	public AboutWebViewClient(ModuleActivity activity)
	{
		super(activity);
	}

	@Override
	public final SignInResult handleRequest(String url)
	{
		return new SignInResult();
	}
}
