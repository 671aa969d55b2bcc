/*
 * Stand-in for Fabric's io.fabric.sdk.android.Fabric (not served by any registry). Fabric.with
 * starts the given kits; the stand-in keeps them, as there is no Fabric service to report to.
 */
package io.fabric.sdk.android;

import android.content.Context;

import java.util.Arrays;
import java.util.List;

public final class Fabric
{
    private static Fabric singleton;

    private final Context context;
    private final List<Kit> kits;

    private Fabric(Context context, Kit... kits)
    {
        this.context = context;
        this.kits = Arrays.asList(kits);
    }

    public static synchronized Fabric with(Context context, Kit... kits)
    {
        if (singleton == null)
        {
            singleton = new Fabric(context.getApplicationContext() != null ? context.getApplicationContext() : context, kits);
        }
        return singleton;
    }
}
