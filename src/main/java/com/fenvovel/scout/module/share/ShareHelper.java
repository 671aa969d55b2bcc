package com.fenvovel.scout.module.share;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.fenvovel.app.android.cingular.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ShareHelper {
	/**
	 * Tells whether ShareType.facebook and ShareType.twitter should be included in the ShareItem list, and, if so, provides
	 * those ShareItems with the necessary ResolveInfo object.
	 * 
	 * @param shareList The list of ShareItems as currently determined.
	 * @param activity The calling Activity.
	 * @return Returns a list which includes facebook and twitter, each only if its app is found.
	 */
	public static ArrayList<ShareItem> filterShareItems(ArrayList<ShareItem> shareList, Activity activity) {
		// When several activities come from the same package, the last one in label order wins.
		ResolveInfo facebookRInfo = null, twitterRInfo = null;
		final List<ResolveInfo> resolveInfos = ShareHelper.queryShareTargets(activity);
		for (ResolveInfo resolveInfo : resolveInfos) {
			final ActivityInfo activityInfo = resolveInfo.activityInfo;
			if (activityInfo.applicationInfo.packageName.equalsIgnoreCase("com.facebook.katana")) {
				facebookRInfo = resolveInfo;
			} else if (activityInfo.applicationInfo.packageName.equalsIgnoreCase("com.twitter.android")) {
				twitterRInfo = resolveInfo;
			}
		}
		final ArrayList<ShareItem> output = new ArrayList<ShareItem>();
		for (ShareItem shareItem : shareList) {
			// Facebook and twitter items are kept only when their app was found, and then get that
			// app's ResolveInfo; all other types pass through unchanged.
			switch (shareItem.shareType) {
			case facebook:
				if (facebookRInfo != null) {
					// Changes the caller's ShareItem in place as well as adding it to the output.
					shareItem.resolveInfo = facebookRInfo;
					output.add(shareItem);	
				}
				break;
			case twitter:
				if (twitterRInfo != null) {
					shareItem.resolveInfo = twitterRInfo;
					output.add(shareItem);
				}
				break;
			default:
				output.add(shareItem);
				break;
			}
		}
		return output;
	}
	/**
	 * Wrapper method for getting the list of all the applications that can receive shared input.
	 * 
	 * @param activity This is the "caller" activity
	 * @return An object which holds of the items that can receive shared input.
	 */
	static List<ResolveInfo> queryShareTargets(Activity activity) {
		// Asks for every activity that accepts ACTION_SEND with plain text, which is the same
		// action and type that shareToApp launches.
		final Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND, null);
		shareIntent.addCategory(Intent.CATEGORY_DEFAULT);
		shareIntent.setType("text/plain");
		final PackageManager pm = activity.getPackageManager();
		// The list comes back from PackageManager and is then sorted in place.
		final List<ResolveInfo> resolveInfos = pm.queryIntentActivities(shareIntent, 0);
		// sort the targets by their labels
		Collections.sort(resolveInfos, new PackageLabelComparator(pm));
		return resolveInfos;
	}
	/**
	 * Shares to the selected ResolveInfo.
	 * 
	 * @param activity The current Activity.
	 * @param shareItem The ShareItem that holds the information about the application to be shared to.
	 */
	public static void shareToApp(Activity activity, ShareItem shareItem) {
		final Intent launchIntent = new Intent();
		// A null item, ResolveInfo, activityInfo or applicationInfo means nothing is launched.
		if (shareItem != null && shareItem.resolveInfo != null) {
			final ActivityInfo activityInfo = shareItem.resolveInfo.activityInfo;
			if (activityInfo != null && activityInfo.applicationInfo != null) {
				// An explicit component sends the intent straight to the chosen app without
				// showing a chooser.
				launchIntent.setComponent(new ComponentName(activityInfo.applicationInfo.packageName, activityInfo.name));
				launchIntent.setAction(Intent.ACTION_SEND);
				launchIntent.setType("text/plain");
				// An empty or null subject falls back to the shareTitle string.
				launchIntent.putExtra(Intent.EXTRA_SUBJECT, shareItem.subject != null && shareItem.subject.length() > 0 ? shareItem.subject : activity.getResources().getString(R.string.shareTitle));
				launchIntent.putExtra(Intent.EXTRA_TEXT, shareItem.text);
				activity.startActivity(launchIntent);
			}
		}
	}
	/**
	 * Sends an SMS.
	 * 
	 * @param activity The Activity where it was called from, as some actions require this to function.
	 * @param shareItem An object holding data about whatever should be sent with this SMS.
	 */
	public static void sendSms(Activity activity, ShareItem shareItem) {
		// Builds a bare "smsto:" address so the messaging app opens with only the body filled in.
		final Intent smsIntent = new Intent();
		smsIntent.setAction(Intent.ACTION_SENDTO);
		smsIntent.setData(Uri.parse("smsto:"));
		// Reads shareItem.text without a null check, so shareItem must not be null.
		smsIntent.putExtra("sms_body", shareItem.text);
		activity.startActivity(smsIntent);
	}
	/**
	 * Shares via a ShareItem that holds the ResolveInfo of the user's chosen app.
	 */
	public static void shareToChosenApp(Activity activity, ShareItem shareItem) {
		// Same as shareToApp except that no MIME type is set on the intent.
		final Intent launchIntent = new Intent();
		if (shareItem != null && shareItem.resolveInfo != null) {
			final ActivityInfo activityInfo = shareItem.resolveInfo.activityInfo;
			if (activityInfo != null && activityInfo.applicationInfo != null) {
				launchIntent.setComponent(new ComponentName(activityInfo.applicationInfo.packageName, activityInfo.name));
				launchIntent.setAction(Intent.ACTION_SEND);
				launchIntent.putExtra(Intent.EXTRA_SUBJECT, shareItem.subject != null && shareItem.subject.length() > 0 ? shareItem.subject : activity.getResources().getString(R.string.shareTitle));
				launchIntent.putExtra(Intent.EXTRA_TEXT, shareItem.text);
				activity.startActivity(launchIntent);
			}
		}
	}
}
