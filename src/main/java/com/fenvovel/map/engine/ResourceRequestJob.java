/*
 * fetchData is final and always returns requestData(), so a subclass supplies its data only
 * through requestData.
 */
package com.fenvovel.map.engine;

/**
 * A resource request whose data comes from requestData; the request key (its uri) names the
 * resource in the caches. dataReady is set by a job that already holds its data.
 */
public abstract class ResourceRequestJob extends MapResourceRequest
{
	protected String uri;
	protected boolean dataReady;

	protected ResourceRequestJob(String uri, int priority)
	{
		super(uri, priority);
		this.uri = uri;
	}

	public abstract byte[] requestData();

	@Override
	public final byte[] fetchData()
	{
		return requestData();
	}

	public final String getRequestKey()
	{
		return uri;
	}

	@Override
	public void release()
	{
		super.release();
		// Runs after the superclass release and clears the key and the ready flag, so
		// getRequestKey returns null afterwards.
		uri = null;
		dataReady = false;
	}
}
