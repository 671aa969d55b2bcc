/*
 * Hands out the app's service singletons through static getters: ad, user, entity search, map,
 * speech and scout-me. The ad, map and speech getters first check that their manager or holder has
 * been configured and throw IllegalStateException if not, so the matching init must run before
 * them. The other getters go straight to a holder or singleton. The map and speech getters choose
 * an implementation by looking up a default type in an index table.
 */
package com.fenvovel.scout.service;

import com.fenvovel.ad.AdManager;
import com.fenvovel.ad.AdRequestKind;
import com.fenvovel.ad.AdService;
import com.fenvovel.ad.CloudAdService;
import com.fenvovel.map.CloudMapService;
import com.fenvovel.map.EnumIndexMap;
import com.fenvovel.map.MapCacheManager;
import com.fenvovel.map.MapService;
import com.fenvovel.map.MapServiceType;
import com.fenvovel.scout.service.module.entity.EntityConfigHolder;
import com.fenvovel.scout.service.module.entity.EntitySearchApi;
import com.fenvovel.scout.service.module.entity.EntityServiceType;
import com.fenvovel.scout.service.scoutme.ScoutMeService;
import com.fenvovel.speech.BaseSpeechService;
import com.fenvovel.speech.CloudSpeechService;
import com.fenvovel.speech.DefaultSpeechService;
import com.fenvovel.speech.EmbeddedSpeechService;
import com.fenvovel.speech.ModeIndexMap;
import com.fenvovel.speech.SpeechHolder;
import com.fenvovel.speech.SpeechMode;
import com.fenvovel.speech.SpeechService;
import com.fenvovel.user.ServiceHolder;
import com.fenvovel.user.ServiceType;
import com.fenvovel.user.UserService;

/**
 * A service locator that performs the role of a service lookup registry.
 */
public final class ServiceLocator {

    /**
     * Created eagerly when the class loads. Every getter is static and the instance holds no
     * fields, so getInstance only offers another way to reach them.
     */
    private static ServiceLocator instance = new ServiceLocator();

    private ServiceLocator() {}

    public static ServiceLocator getInstance() {
        return instance;
    }

    /* AD Service */
    public static AdService getAdService() {
        // Only whether a config exists is checked, so the getter fails fast instead of returning a
        // service that was never set up.
        AdManager manager = AdManager.getInstance();
        AdRequestKind type = AdRequestKind.DEFAULT;
        if (manager.config == null) {
            throw new IllegalStateException("ad service configuration is null, and please init().");
        }
        CloudAdService service;
        switch (type) {
            // Both branches return the same cloud instance, so the request kind never changes the
            // result here.
            case DEFAULT:
                service = CloudAdService.getInstance();
                break;
            default:
                service = CloudAdService.getInstance();
                break;
        }
        return service;
    }

    public static UserService getUserService() {
        return ServiceHolder.getInstance().getService(ServiceType.DEFAULT);
    }

    public static EntitySearchApi getEntityService() {
        EntityConfigHolder holder = EntityConfigHolder.getInstance();
        int type = EntityServiceType.DEFAULT;
        return holder.getService();
    }

    /* Map Service */
    public static MapService getMapService() {
        // Here it is serviceUrls, not a config object, that marks the map service as initialised.
        MapCacheManager manager = MapCacheManager.getInstance();
        int type = MapServiceType.DEFAULT;
        if (manager.serviceUrls == null) {
            throw new IllegalStateException("map service configuration is null, and please init().");
        }
        CloudMapService service;
        // The pre-decrement turns the type value into a zero-based index before the lookup. For
        // example, a DEFAULT of 1 reads mapping[0]. Both outcomes yield the same cloud instance.
        switch (EnumIndexMap.mapping[--type]) {
            case 1:
                service = CloudMapService.getInstance();
                break;
            default:
                service = CloudMapService.getInstance();
                break;
        }
        return service;
    }

    public static SpeechService getSpeechService() {
        SpeechHolder holder = SpeechHolder.getInstance();
        int type = SpeechMode.DEFAULT;
        if (holder.config == null) {
            throw new IllegalStateException("speech service configuration is null, and please init().");
        }
        BaseSpeechService service;
        // This uses the same zero-based lookup as the map getter. A table value of 1 selects the
        // cloud service, 2 the embedded one, and 3 or any other value the default implementation.
        switch (ModeIndexMap.mapping[--type]) {
            case 1:
                service = CloudSpeechService.getInstance();
                break;
            case 2:
                service = EmbeddedSpeechService.getInstance();
                break;
            case 3:
                service = DefaultSpeechService.getInstance();
                break;
            default:
                service = DefaultSpeechService.getInstance();
                break;
        }
        return service;
    }

    public static ScoutMeService getScoutMeService() {
        return ScoutMeService.getInstance();
    }

}
