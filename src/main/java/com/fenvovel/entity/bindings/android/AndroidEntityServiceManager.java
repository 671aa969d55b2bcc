/*
 * A process-wide holder of one EntityServiceConfig. getService builds a new service of the
 * requested kind on that config every call. It returns null until init has run.
 */
package com.fenvovel.entity.bindings.android;

import com.fenvovel.entity.bindings.android.cloud.CloudEntityService;
import com.fenvovel.entity.bindings.android.hybrid.HybridEntityService;
import com.fenvovel.entity.bindings.android.micro.MicroEntityService;
import com.fenvovel.entity.bindings.android.sf.adapter.SFCloudConnection;

/**
 * Gives out the entity services built from the config set by init.
 */
public final class AndroidEntityServiceManager {
    private static final AndroidEntityServiceManager instance = new AndroidEntityServiceManager();

    public enum ServiceKind {
        cloud, embedded, hybrid
    }

    private EntityServiceConfig config;

    private AndroidEntityServiceManager() {
    }

    public static AndroidEntityServiceManager getInstance() {
        return instance;
    }

    /**
     * A later call replaces the config for services created after it.
     */
    public synchronized void init(EntityServiceConfig config) {
        this.config = config;
    }

    /**
     * A service of the given kind on the config set by init; null before init.
     */
    public synchronized EntityService getService(ServiceKind kind) {
        if (config == null) {
            return null;
        }
        // Once init has run, a null kind throws NullPointerException here.
        switch (kind) {
            case embedded:
                return new MicroEntityService(config);
            case hybrid:
                return new HybridEntityService(config);
            // The cloud kind lands here, and each call creates a new SFCloudConnection.
            default:
                return new CloudEntityService(new SFCloudConnection(), config);
        }
    }
}
