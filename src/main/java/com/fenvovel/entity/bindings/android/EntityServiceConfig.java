/*
 * Holds what the entity service bindings read: the API key and secret that CloudHttpService turns
 * into request headers, the cloud end point, the embedded data folder and version, optional entity
 * and geo source names sent as headers, and fixed per-call time limits. The factory sets the
 * connection fields once, and they have no setters afterwards; only the two sources and the
 * embedded-search flag can change later.
 */
package com.fenvovel.entity.bindings.android;

import java.io.File;

/**
 * How the entity services reach their data: the cloud end point with its API key and secret, and the
 * folder of the embedded data; plus the time limit of each call in milliseconds.
 */
public class EntityServiceConfig {
    /**
     * Every timeout getter except the two suggestion ones returns this, 20000 ms.
     */
    private static final int DEFAULT_TIMEOUT = 20000;
    /**
     * Shared by getSuggestionTimeout and getWordSuggestionTimeout; it is half the default.
     */
    private static final int SUGGESTION_TIMEOUT = 10000;

    /**
     * When null, CloudHttpService sends neither the key header nor the signature header.
     */
    private String apiKey;
    private String apiSecret;
    private String embeddedDataPath;
    private String cloudEndPoint;
    private String embeddedDataVersion;
    /**
     * Sent as a request header only when non-null; the factory leaves this and geoSource null.
     */
    private String entitySource;
    private String geoSource;
    /**
     * False unless the setter is called, since the factory does not touch it.
     */
    private boolean embeddedSearchPreferred;

    /**
     * A config for the hybrid service, which answers from the embedded data when there is some and
     * from the cloud otherwise.
     */
    public static EntityServiceConfig createHybridEntityServiceConfig(String apiKey, String apiSecret,
            String embeddedDataPath, String cloudEndPoint, String embeddedDataVersion) {
        // The class declares no constructor, so new EntityServiceConfig() also compiles but leaves
        // every field null.
        EntityServiceConfig config = new EntityServiceConfig();
        config.apiKey = apiKey;
        config.apiSecret = apiSecret;
        config.embeddedDataPath = embeddedDataPath;
        config.cloudEndPoint = cloudEndPoint;
        config.embeddedDataVersion = embeddedDataVersion;
        return config;
    }

    public String getApiKey() {
        return apiKey;
    }

    public String getApiSecret() {
        return apiSecret;
    }

    public String getEmbeddedDataPath() {
        return embeddedDataPath;
    }

    public String getCloudEndPoint() {
        return cloudEndPoint;
    }

    public String getEmbeddedDataVersion() {
        return embeddedDataVersion;
    }

    public String getEntitySource() {
        return entitySource;
    }

    public void setEntitySource(String entitySource) {
        this.entitySource = entitySource;
    }

    public String getGeoSource() {
        return geoSource;
    }

    public void setGeoSource(String geoSource) {
        this.geoSource = geoSource;
    }

    /** True when the embedded data folder exists. */
    public boolean isEmbeddedDataAvailable() {
        // Null and "" are rejected before the file system is touched; a path that names a regular
        // file, or nothing at all, also gives false.
        return embeddedDataPath != null && embeddedDataPath.length() > 0 && new File(embeddedDataPath).isDirectory();
    }

    public boolean isEmbeddedSearchPreferred() {
        return embeddedSearchPreferred;
    }

    public void setEmbeddedSearchPreferred(boolean embeddedSearchPreferred) {
        this.embeddedSearchPreferred = embeddedSearchPreferred;
    }

    public int getSuggestionTimeout() {
        return SUGGESTION_TIMEOUT;
    }

    public int getWordSuggestionTimeout() {
        return SUGGESTION_TIMEOUT;
    }

    public int getSearchTimeout() {
        return DEFAULT_TIMEOUT;
    }

    public int getDetailTimeout() {
        return DEFAULT_TIMEOUT;
    }

    public int getRgcTimeout() {
        return DEFAULT_TIMEOUT;
    }

    public int getDiscoverTimeout() {
        return DEFAULT_TIMEOUT;
    }

    public int getDtsTimeout() {
        return DEFAULT_TIMEOUT;
    }

    public int getDtsFilterTimeout() {
        return DEFAULT_TIMEOUT;
    }

    public int getExitSearchTimeout() {
        return DEFAULT_TIMEOUT;
    }
}
