/*
 * A mutable holder of an ad event's fields, with defaults, so an event that is never filled in
 * still has empty ids, the unknown action and a time.
 */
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

	/**
	 * Set when the builder is created, not when the event is sent.
	 */
	public Date timestamp = new Date();

	/**
	 * Copies of actionType, userId and timestamp; copyFieldsToAliases
	 * sets them.
	 */
	public AdActionType eventType;
	public String visitorId;
	public Date time;

	public AdEventBuilder() {}

	/**
	 * Call this after the last change to a field; reassigning actionType, userId or timestamp
	 * afterwards does not update the aliases.
	 */
	public final void copyFieldsToAliases()
	{
		this.eventType = this.actionType;
		this.visitorId = this.userId;
		this.time = this.timestamp;
	}
}
