/*
 * Builds favorite and personal-data deletion analytics records from the caller's arguments and
 * hands each one to AnalyticsLogger2.sendUserLogEvent, keeping no state between calls. The two
 * add-favorite methods differ only in whether the current search session id is attached. The two
 * deletion methods differ only in the boolean passed to the DeletePersonalDataLog constructor.
 */
package com.fenvovel.scout.log;

import com.fenvovel.scout.data.store.SessionIdStore;
import com.fenvovel.scout.data.store.SessionKey;
import com.fenvovel.scout.log.Analytics.AddFavoriteLog;
import com.fenvovel.scout.log.Analytics.DeletePersonalDataLog;

public final class FavoriteAnalytics {

	public static void logAddFavorite(LikeAction likeAction, String str, String str2,
			double d) {
		AddFavoriteLog addFavoriteLog = new AddFavoriteLog();
		addFavoriteLog.action = likeAction;
		addFavoriteLog.displayScreen = str;
		addFavoriteLog.entityId = str2;
		addFavoriteLog.setDistance(d);
		AnalyticsLogger2.sendUserLogEvent(addFavoriteLog);
	}


	public static void logAddFavoriteWithSearchId(LikeAction likeAction, String str, String str2, double d)
	{
		AddFavoriteLog addFavoriteLog = new AddFavoriteLog();
		addFavoriteLog.action = likeAction;
		addFavoriteLog.displayScreen = str;
		addFavoriteLog.entityId = str2;
		addFavoriteLog.setDistance(d);
		// Reads the search id at send time from the shared SessionIdStore, so it is whatever value
		// the most recent search stored there.
		addFavoriteLog.searchId = SessionIdStore.getInstance().getValue(SessionKey.SearchID);
		AnalyticsLogger2.sendUserLogEvent(addFavoriteLog);
	}


	public static void logDeletePersonalData(SwipeAction swipeAction, Integer num, ResultStatus resultStatus)
	{
		DeletePersonalDataLog deleteForcePersonalDataLog;
		// False marks the non-forced deletion; logDeletePersonalDataForced passes true and
		// otherwise sets the same fields in the same way.
		deleteForcePersonalDataLog = new DeletePersonalDataLog(false);

		deleteForcePersonalDataLog.action = swipeAction;

		// A null count leaves listedItemCount at the log object's default rather than assigning
		// it.
		if (num != null) {
			deleteForcePersonalDataLog.listedItemCount = num;
		}

		deleteForcePersonalDataLog.status = resultStatus;

		AnalyticsLogger2.sendUserLogEvent(deleteForcePersonalDataLog);
	}

	public static void logDeletePersonalDataForced(SwipeAction swipeAction, Integer num, ResultStatus resultStatus)
	{
		DeletePersonalDataLog deleteForcePersonalDataLog;
		deleteForcePersonalDataLog = new DeletePersonalDataLog(true);

		deleteForcePersonalDataLog.action = swipeAction;

		if (num != null) {
			deleteForcePersonalDataLog.listedItemCount = num;
		}

		deleteForcePersonalDataLog.status = resultStatus;

		AnalyticsLogger2.sendUserLogEvent(deleteForcePersonalDataLog);
	}


}
