/*
 * Process-wide singleton that holds the application Context and reads the operator name and line
 * number from TelephonyManager. Whenever the context, the service or the value is missing, it
 * returns an empty string instead of null.
 */
package com.fenvovel.core.app;

import android.content.Context;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

/**
 * Holds the application context (registered as a {@link PhoneStateListener} by the Application)
 * and gives the carrier name and the line number.
 */
public final class AppContextHolder extends PhoneStateListener
{
    /**
     * Built eagerly when the class loads, so getInstance never returns null.
     */
    private static final AppContextHolder instance = new AppContextHolder();

    /** The application context, set by the Application when it starts. */
    public Context context;

    private AppContextHolder()
    {
    }

    public static AppContextHolder getInstance()
    {
        return instance;
    }

    /** The name of the network operator, or "" when unknown. */
    public String getCarrierName()
    {
        TelephonyManager telephony = telephony();
        // A null context or a missing service gives null here, which the next line turns into "".
        String name = telephony == null ? null : telephony.getNetworkOperatorName();
        return name == null ? "" : name;
    }

    /** The line's phone number, or "" when unknown or not allowed. */
    @SuppressWarnings("MissingPermission")
    public String getPhoneNumber()
    {
        TelephonyManager telephony = telephony();
        String number = null;
        // Without phone-state permission, getLine1Number throws SecurityException; it is caught,
        // so callers get "" instead of an exception.
        try
        {
            number = telephony == null ? null : telephony.getLine1Number();
        }
        catch (SecurityException e)
        {
            number = null;
        }
        return number == null ? "" : number;
    }

    private TelephonyManager telephony()
    {
        // context is a plain public field, so before the Application sets it both getters return
        // "".
        return context == null ? null : (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    }
}
