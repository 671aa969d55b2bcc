/*
 * Holds the settings a web view is set up with: product, program and platform ids, locale, user
 * agent, device, carrier, map style and pixel size. The values are copied from a
 * WebViewConfigBuilder when its build method runs.
 */
package com.fenvovel.scout.module.webview.config;

/**
 * @Package com.fenvovel.scout.module.webview.config
 * @Description: WebView Config
 */
public final class WebViewConfig {

    public String product;
    public String programId;
    public String platform;
    public String locale;
    public String userAgent;
    public String deviceId;
    public String carrier;
    public String mapStyle;
    public int width;
    public int height;

    public WebViewConfig(WebViewConfigBuilder builder, byte marker) {
        this(builder);
    }

    /**
     * Each builder field is copied once, so later changes to the builder do not reach this object,
     * but the public fields can still be reassigned.
     */
    private WebViewConfig(WebViewConfigBuilder builder) {
        product = builder.product;
        programId = builder.programId;
        platform = builder.platform;
        locale = builder.locale;
        userAgent = builder.userAgent;
        deviceId = builder.deviceId;
        carrier = builder.carrier;
        mapStyle = builder.mapStyle;
        width = builder.width;
        height = builder.height;
    }
}
