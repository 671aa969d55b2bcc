/*
 * Shows and cancels a single status-bar notification that opens FenvoVel when tapped, and skips a
 * request that repeats the previous title and text.
 */
package com.fenvovel.app.android.cingular;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.fenvovel.app.Notifier;

public class AndroidNotificationManager extends Notifier {
	
	/**
	 * Static and fixed, so every notification from any instance replaces the last one, and
	 * cancelNotification removes whichever one is showing.
	 */
	private static int notificationId = 1234;
	private NotificationManager notificationManager;
	private String lastTitle;
	private String lastText;
	private Context context;
	
	public AndroidNotificationManager(Context context) {
		this.context = context;
		notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
	}

	@Override
	public final void cancelNotification() {
		notificationManager.cancel(notificationId);
	}

	@Override
	public final void showNotification(String title, String text) {
		// A repeat is dropped only when both the earlier title and text are non-empty and equal to
		// the new ones, so an empty title or text is always posted again.
		if ((this.lastTitle != null) && (this.lastTitle.length() > 0) && 
				this.lastTitle.equals(title) && 
				(this.lastText != null) && (this.lastText.length() > 0) && 
				this.lastText.equals(text)) {
			return;
		}
		
		this.lastTitle = title;
		this.lastText = text;
		
		int icon = R.drawable.icon;
		// A null ticker means no ticker text scrolls in the status bar.
		CharSequence tickerText = null;
		long when = System.currentTimeMillis();

		Notification notification = new Notification(icon, tickerText, when);

		Context context = this.context;
		CharSequence contentTitle = title;
		CharSequence contentText = text;
		Intent notificationIntent = new Intent(context, FenvoVel.class);
		PendingIntent contentIntent = PendingIntent.getActivity(context, 0, notificationIntent, 0);

		notification.setLatestEventInfo(context, contentTitle, contentText, contentIntent);

		notificationManager.notify(notificationId, notification);
	}

}
