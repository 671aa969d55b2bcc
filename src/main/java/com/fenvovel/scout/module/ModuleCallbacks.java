/*
 * Declares the calls a module component can make on its host: keyed values, title, Bundle,
 * activity, key matching, opening a screen by tag, messages and an active flag.
 */
package com.fenvovel.scout.module;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

public interface ModuleCallbacks
{
	FragmentType getController();
	void removeKey(String key);
	boolean hasKey(String key);
	void putInt(String key, int value);
	void setTitle(String title);
	Bundle getBundle();
	FragmentActivity getActivity();
	boolean matches(String key, String value);
	void openScreen(String tag);
	void showMessage(String txt);
	boolean isActive();
}
