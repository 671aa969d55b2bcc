package com.fenvovel.app.android.cingular;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.os.Vibrator;
import android.util.Log;

import com.fenvovel.app.AppContext;
import com.fenvovel.app.AppManager;
import com.fenvovel.app.android.c2dm.C2DMBaseReceiver;
import com.fenvovel.app.android.c2dm.C2DMessaging;
import com.fenvovel.comm.Request;
import com.fenvovel.data.dao.misc.MiscDao;
import com.fenvovel.data.serverproxy.ServerProxyListener;
import com.fenvovel.data.serverproxy.impl.RegistrationSender;
import com.fenvovel.logger.Logger;

/**
 * Posts the pushed message as a notification and starts a NotificationRunnable for it, reports a
 * changed registration id to the server, and stores the server's answer as setting 1028.
 */
public class C2DMReceiver extends C2DMBaseReceiver implements ServerProxyListener{

	public C2DMReceiver(){
		super(C2DM_SENDER_ID);
	}
	
	/**
	 * Static, so it counts registration errors for the lifetime of the process, not per service
	 * instance.
	 */
	private static int retryCount = 0;
	static final String C2DM_SENDER_ID = "c2dm.sender@mail.example";

	/**
	 * Blocks the calling thread: it checks every 100 ms and stops waiting after about 5000 ms; the
	 * playTime argument is not used.
	 */
	public static void playRingtone(Context context, long playTime){
		
		Ringtone ringtone = RingtoneManager.getRingtone(context, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
		if(ringtone != null){
			for(long lp = 0; lp < 1; lp ++){
				// Plays for at most five seconds.
				long playTime1 = 5000L;
				ringtone.play();
				while(ringtone.isPlaying()){
					if(playTime1 <= 0) break;
					playTime1 = playTime1 - 100;
					try {
						Thread.sleep(100);
					} catch (InterruptedException e) {
					}
					if(playTime1 <= 0) break;
				}
			}
		}
	}
	
	public static void vibrate2(Context context, long vibrTime) {
		// The condition compares two constants and is never true, so the vibration always lasts
		// vibrTime.
		long vibrateTime = 800L == 0L ? 500L : vibrTime;
		((Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE)).vibrate(vibrateTime);
	}

	/* (non-Javadoc)
	 * @see com.fenvovel.app.android.c2dm.C2DMBaseReceiver#handleMessage
	 * (android.content.Context, android.content.Intent)
	 */
	@Override
	protected final void handleMessage(Context context, Intent intent) {
		// The "message" extra becomes both the ticker and the body text; "action" is passed on as
		// REQUEST_URI.
		String messages = intent.getExtras().getString("message");
		final String action = intent.getExtras().getString("action");
		Log.i("C2DM_NOTIFICATION_ID", "Messages: " + messages);

		long when = System.currentTimeMillis();
		final NotificationManager notificationMagr = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification notification = new Notification(R.drawable.icon,
				messages, when);

		// Cancel previous c2dm notification
		notificationMagr.cancel(505);

		String title = context.getString(R.string.c2dm_title);
		Intent notificationIntent = new Intent(context, FenvoVel.class);
		notificationIntent.setAction(FenvoVel.maitaiAction);
		notificationIntent.addCategory("com.fenvovel.intent.category.FENVOVEL");
		notificationIntent.putExtra("REQUEST_URI", action);

		// Tapping the notification opens FenvoVel with the maitai action and the restart flag set.
		notificationIntent.putExtra(
				"com.fenvovel.intent.flag.restartapp", true);
		notification.setLatestEventInfo(context, title, messages,
				PendingIntent.getActivity(context, 0, notificationIntent,
						Intent.FLAG_ACTIVITY_NEW_TASK));

		notificationMagr.notify("C2DM_NOTIFICATION_ID", 505, notification);

		// The NotificationRunnable runs on its own thread so that handleMessage returns at once to
		// the service worker.
		new Thread(new NotificationRunnable(this, context)).start();
	}

	/* (non-Javadoc)
	 * @see com.fenvovel.app.android.c2dm.C2DMBaseReceiver#onRegistered
	 * (android.content.Context, java.lang.String)
	 */
	@Override
	public final void onRegistered(Context context, String registeredId) {
		Log.e("C2DM_NOTIFICATION_ID",
				"Messaging registration successfully: registrationId = "
						+ registeredId);

		// A null id is only logged. Because the base receiver stores the new id after this method
		// returns, the comparison is against the earlier id, and unchanged ids are not sent again.
		if (registeredId != null) {
			try {
				String regHash = C2DMessaging.getRegistrationId(context);
				// Only a changed registration id is sent to the server.
				if (!(registeredId.equals(regHash))) {
					RegistrationSender.create(
							null, AppContext.getInstance().getUserProfile(), this)
							.sendRegistration(registeredId);
				}
			} catch (Throwable t) {
				Log.w("C2DM_NOTIFICATION_ID", this.getClass().getName(), t);
			}
		}
	}

	/* (non-Javadoc)
	 * @see
	 * com.fenvovel.data.serverproxy.ServerProxyListener#onRequestFailed
	 * (com.fenvovel.comm.Request, byte)
	 */
	@Override
	public final void onRequestFailed(Request request, byte errorcode) {
		// A failure and a finish both reset setting 1028 to 0 and save it straight away.
		MiscDao miscDao = MiscDao.getInstance();
		miscDao.getSettings().setInt(1028, 0);
		miscDao.getSettings().store.save();
	}

	/* (non-Javadoc)
	 * @see
	 * com.fenvovel.data.serverproxy.ServerProxyListener#onRequestFinished
	 * (com.fenvovel.comm.Request)
	 */
	@Override
	public final void onRequestFinished(Request request) {
		MiscDao miscDao = MiscDao.getInstance();
		miscDao.getSettings().setInt(1028, 0);
		miscDao.getSettings().store.save();
	}

	/* (non-Javadoc)
	 * @see
	 * com.fenvovel.data.serverproxy.ServerProxyListener#onRequestProgress
	 * (com.fenvovel.comm.Request, byte)
	 */
	@Override
	public final void onRequestProgress(Request request, byte step) {
	}

	/* (non-Javadoc)
	 * @see
	 * com.fenvovel.data.serverproxy.ServerProxyListener#onRequestSucceeded
	 * (com.fenvovel.comm.Request, java.lang.String)
	 */
	@Override
	public final void onRequestSucceeded(Request request, String response) {
		// Only a successful reply sets setting 1028 to 1.
		MiscDao miscDao = MiscDao.getInstance();

		miscDao.getSettings().setInt(1028,
				1);
		miscDao.getSettings().store.save();

	}

	/* (non-Javadoc)
	 * @see com.fenvovel.app.android.c2dm.C2DMBaseReceiver#onRegistrationError
	 * (java.lang.String )
	 */
	@Override
	public final void onRegistrationError(String errorId) {
		Log.e("C2DM_NOTIFICATION_ID", "Messaging registration error: "
				+ errorId);

		try {
			// The preload feature is launched on the first two errors only; later errors are just
			// logged.
			if (retryCount < 2) {
				AppManager.getInstance().launchFeature(
						"C2DM_FEATURE_APP_PRELOAD", null);
				retryCount ++;
			}
		} catch (Exception e) {
			Logger.error(this.getClass().getName(), e);
		}
	}

	@Override
	public final boolean shouldRetry(Request request) {
		return true;
	}
}
