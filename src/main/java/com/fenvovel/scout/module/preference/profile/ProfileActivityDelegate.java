/*
 * A module presenter for the profile screen that returns a newly constructed SignInResult for
 * every request URL and ignores the URL itself.
 */
package com.fenvovel.scout.module.preference.profile;

import com.fenvovel.scout.module.ModuleActivity;
import com.fenvovel.scout.module.ModulePresenter;
import com.fenvovel.scout.module.SignInResult;

public final class ProfileActivityDelegate extends ModulePresenter
{
	public ProfileActivityDelegate(ModuleActivity debugView)
	{
		super(debugView);
	}

	@Override
	public final SignInResult handleRequest(String url)
	{
		return new SignInResult();
	}
}
