/*
 * Creates native map engines over JNI. getInstance performs one-time setup and returns the single
 * instance. createEngine then builds an engine from the default config that setup fetched, and
 * sets the client support's four data base URLs.
 */
package com.fenvovel.map.engine;

import com.fenvovel.app.android.jni.GLEngineJNI;
import com.fenvovel.app.android.jni.MapResourceProxyJNI;
import com.fenvovel.app.android.jni.TnMapClientSupportJNI;

final class MapEngineFactory {

    private static MapEngineFactory instance;
    /**
     * Assigned only inside getInstance, so getInstance must run before createEngine or the config
     * handle has not been fetched.
     */
    private static long defaultEngineConfig;

    static {
        instance = null;
    }

    private MapEngineFactory() {
    }

    public static MapEngineFactory getInstance() {
        // Setup runs only while instance is null; every later call returns the same object without
        // repeating it.
        if (instance == null) {
            MapResourceProxyJNI.SetMapResourceProxy(ResourceLoader
                    .getInstance());
            defaultEngineConfig = GLEngineJNI.GetDefaultEngineConfig();
            instance = new MapEngineFactory();
        }
        return instance;
    }

    public static GLEngineJNI createEngine(boolean es2, String proxy) {
        // The es2 flag picks the ES2 or ES1 config file name; proxy is passed through unchanged.
        GLEngineJNI engine = GLEngineJNI.CreateMapEngine(defaultEngineConfig,
                es2 ? "es2_config.json" : "es1_config.json", proxy);
        TnMapClientSupportJNI client = engine.GetClientSupport();
        client.SetVectorDataBaseURL("http://service_tile.com");
        client.SetTrafficDataBaseURL("http://service_traffic.com");
        client.SetLandmarkDataBaseURL("http://service_landmark.com");
        client.SetAnnotationDataBaseURL("http://service_annotation.com");
        return engine;
    }
}
