/*
 * Keeps one process-wide holder for the Application and the ServiceConfig that the user service
 * reads. init stores both and then calls UserCloudService.init(). getService refuses to work until
 * a config has been stored. In the shown code, every service type resolves to the same
 * UserServiceImpl instance.
 */
package com.fenvovel.user;

import android.app.Application;

public final class ServiceHolder {

    /**
     * Created eagerly when the class loads, so getInstance never returns null.
     */
    private static ServiceHolder INSTANCE = new ServiceHolder();

    public ServiceConfig config;

    Application application;

    private ServiceHolder() {
    }

    public static ServiceHolder getInstance() {
        return INSTANCE;
    }

    /**
     * Only delegates to init, with the same arguments.
     */
    public final void init2(Application app, ServiceConfig config) { init(app, config); }

    public final void init(Application app, ServiceConfig config) {
        this.application = app;
        this.config = config;
        // Both fields are assigned before this call runs.
        UserCloudService.init();
    }

    public final UserService getService(int serviceType) {
        // A non-null config is the only precondition checked here. The application field is not
        // checked.
        if (this.config == null) {
            throw new IllegalStateException("user service configuration is null, and please init().");
        }

        UserService service;
        // The DEFAULT case and every other value give the same instance, so an unknown type does
        // not cause an error.
        switch (serviceType) {
            case ServiceType.DEFAULT:
                service = UserServiceImpl.getInstance();
                break;
            default:
                service = UserServiceImpl.getInstance();
                break;
        }
        return service;
    }
}
