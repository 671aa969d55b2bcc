/*
 * Builds three static int tables when the class loads. They map a download status, a map region or
 * a setting key to a small case number, with 0 for anything unmapped. The region and setting
 * tables are indexed by enum ordinal, while the download table is indexed by the status value
 * minus one. Every assignment sits in its own try block, so a constant missing at runtime raises
 * NoSuchFieldError only for that slot: the slot stays 0 and the rest still initialize.
 */
package com.fenvovel.scout.module.preference.profile;

import com.fenvovel.scout.data.store.MapRegion;
import com.fenvovel.scout.data.store.SettingKey2;
import com.fenvovel.scout.service.fileDownload.DownloadStatus;

final class SwitchMapHolder
{
	static final int[] downloadTypeMap;
	static final int[] regionMap;
	static final int[] settingKeyMap;

	static
	{
		// Sized by the count of DownloadStatus values; a status constant with value n lands at
		// index n-1. For example, a value of 1 uses slot 0, and a value larger than the array
		// length would throw ArrayIndexOutOfBoundsException, which these catch blocks do not
		// handle.
		downloadTypeMap = new int[DownloadStatus.values().length];
		try
		{
			downloadTypeMap[DownloadStatus.NOT_STARTED - 1] = 1;
		}
		catch(NoSuchFieldError ignored)
		{
		}
		try
		{
			downloadTypeMap[DownloadStatus.DOWNLOADING - 1] = 2;
		}
		catch(NoSuchFieldError ignored)
		{
		}
		try
		{
			downloadTypeMap[DownloadStatus.QUEUED - 1] = 3;
		}
		catch(NoSuchFieldError ignored)
		{
		}
		try
		{
			downloadTypeMap[DownloadStatus.COMPLETED - 1] = 4;
		}
		catch(NoSuchFieldError ignored)
		{
		}
		try
		{
			downloadTypeMap[DownloadStatus.PAUSED - 1] = 5;
		}
		catch(NoSuchFieldError ignored)
		{
		}
		try
		{
			downloadTypeMap[DownloadStatus.FAILED - 1] = 6;
		}
		catch(NoSuchFieldError ignored)
		{
		}
		// The three US regions get 1 to 3; every other region keeps 0.
		regionMap = new int[MapRegion.values().length];
		try
		{
			regionMap[MapRegion.USWestern.ordinal()] = 1;
		}
		catch(NoSuchFieldError ignored)
		{
		}
		try
		{
			regionMap[MapRegion.USEastern.ordinal()] = 2;
		}
		catch(NoSuchFieldError ignored)
		{
		}
		try
		{
			regionMap[MapRegion.USCentral.ordinal()] = 3;
		}
		catch(NoSuchFieldError ignored)
		{
		}
		// Eleven setting keys get the numbers 1 through 11 in the order below; every other key
		// keeps 0, so 0 means the key has no entry.
		settingKeyMap = new int[SettingKey2.values().length];
		try
		{
			settingKeyMap[SettingKey2.scout_map_layer_traffic.ordinal()] = 1;
		}
		catch(NoSuchFieldError ignored)
		{
		}
		try
		{
			settingKeyMap[SettingKey2.scout_map_layer_favorites.ordinal()] = 2;
		}
		catch(NoSuchFieldError ignored)
		{
		}
		try
		{
			settingKeyMap[SettingKey2.scout_general_units.ordinal()] = 3;
		}
		catch(NoSuchFieldError ignored)
		{
		}
		try
		{
			settingKeyMap[SettingKey2.scout_navigation_backlight.ordinal()] = 4;
		}
		catch(NoSuchFieldError ignored)
		{
		}
		try
		{
			settingKeyMap[SettingKey2.scout_navigation_mapColor.ordinal()] = 5;
		}
		catch(NoSuchFieldError ignored)
		{
		}
		try
		{
			settingKeyMap[SettingKey2.scout_navigation_mapStyle.ordinal()] = 6;
		}
		catch(NoSuchFieldError ignored)
		{
		}
		try
		{
			settingKeyMap[SettingKey2.map_routing_routeType.ordinal()] = 7;
		}
		catch(NoSuchFieldError ignored)
		{
		}
		try
		{
			settingKeyMap[SettingKey2.scout_general_region.ordinal()] = 8;
		}
		catch(NoSuchFieldError ignored)
		{
		}
		try
		{
			settingKeyMap[SettingKey2.scout_navigation_directionAudioGuidance.ordinal()] = 9;
		}
		catch(NoSuchFieldError ignored)
		{
		}
		try
		{
			settingKeyMap[SettingKey2.scout_navigation_trafficAudioGuidance.ordinal()] = 10;
		}
		catch(NoSuchFieldError ignored)
		{
		}
		try
		{
			settingKeyMap[SettingKey2.scout_navigation_audioDuringCall.ordinal()] = 11;
		}
		catch(NoSuchFieldError ignored)
		{
		}
	}
}
