/*
 * Stand-in for Google Play services' com.google.android.gms.ads.identifier.AdvertisingIdClient
 * (play-services-ads-identifier: its pre-AndroidX 15.0.1 needs play-services-basement below 16,
 * which clashes with the 16.x parts in the build; 17.x needs AndroidX). The advertising id comes
 * from Google Play services, which the host does not have, so the lookup fails as it does on such a
 * device.
 */
package com.google.android.gms.ads.identifier;

import android.content.Context;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;

import java.io.IOException;

public class AdvertisingIdClient
{
    public static Info getAdvertisingIdInfo(Context context)
        throws IOException, IllegalStateException, GooglePlayServicesNotAvailableException,
        GooglePlayServicesRepairableException
    {
        // Thrown on any thread, even the main one, where Play services' client throws
        // IllegalStateException first.
        throw new GooglePlayServicesNotAvailableException(ConnectionResult.SERVICE_MISSING);
    }

    public static final class Info
    {
        private final String advertisingId;

        public Info(String advertisingId)
        {
            this.advertisingId = advertisingId;
        }

        public String getId()
        {
            return advertisingId;
        }
    }
}
