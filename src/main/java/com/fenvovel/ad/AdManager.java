/*
 * Process-wide holder of the ads configuration; config must be assigned before any cloud ad
 * request or detail URL lookup reads it.
 */
package com.fenvovel.ad;

public final class AdManager
{
    private static AdManager instance = new AdManager();
    public AdsConfiguration config;

	private AdManager() {}

	public static AdManager getInstance() {return instance;}

    public static String getDetailUrl() {return CloudAdService.getInstance().getDetailUrlTemplate();}
}
