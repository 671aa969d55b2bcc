package com.fenvovel.scout.module;

/**
 * Tag names identifying which module a {@link BaseFragment} represents.
 */
public enum FragmentType {
	/**
	 * Stored under IntentExtraKey.tag in fragment arguments and read back by getController.
	 */
	explorer,
	explorer_poi,
	explorer_event, 
	connect,
	connect_group,
	connect_contacts,
	activity,
	activity_trips,
	activity_notifications,
	dashboard,
	likes,
	home,
	group,
	group_chat,
	meetup_main
}
