/*
 * Pairs cached bytes with their store time in milliseconds, which the traffic expiry check reads.
 */
package com.fenvovel.scout.module.map.resource;

final class CachedResource
{
	byte[] data;
	long timestamp;

	public CachedResource(byte[] data, long timestamp)
	{
		this.data = data;
		this.timestamp = timestamp;
	}
}
