package com.fenvovel.ad.vo;

import java.util.Date;

/**
 * Collects the fields of an ad event before an AdEvent is made from it.
 */
public class AdEventBuilder
{
	public String adId = "";

	public AdActionType actionType = AdActionType.unknown;

	public String userId = "";

	public Date timestamp = new Date();

	public AdEventBuilder() {}
}
