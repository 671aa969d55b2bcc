/*
 * Base for entity service implementations, with a helper that builds a hybrid service
 * configuration from EntityProperties. The helper initialises the Android entity service manager
 * with that configuration and returns its cloud service. EntityConfigHolder.properties must be
 * assigned first, or the first getProperty call throws NullPointerException.
 */
package com.fenvovel.scout.service.module.entity;

import com.fenvovel.entity.bindings.android.AndroidEntityServiceManager;
import com.fenvovel.entity.bindings.android.EntityService;
import com.fenvovel.entity.bindings.android.EntityServiceConfig;

abstract class EntityServiceProvider implements EntitySearchApi {
    protected static EntityService createService() {
    	EntityProperties p = EntityConfigHolder.getInstance().properties;
        String url = p.getProperty("ENTITY");
    
        EntityServiceConfig config = EntityServiceConfig
            .createHybridEntityServiceConfig(
                "YOUR_ENTITY_API_KEY",	
            	"YOUR_ENTITY_API_SECRET",
                p.getProperty("service.entity.embedded.dataPath"),
                url, "");
        
        config.setEntitySource(p.getProperty("service.entity.entity.source"));
        config.setGeoSource(p.getProperty("service.entity.geo.source"));
        // Each call re-initialises the manager with a new configuration before fetching the
        // service.
        AndroidEntityServiceManager.getInstance().init(config);
        return AndroidEntityServiceManager.getInstance().getService(
            AndroidEntityServiceManager.ServiceKind.cloud);
    }
}
