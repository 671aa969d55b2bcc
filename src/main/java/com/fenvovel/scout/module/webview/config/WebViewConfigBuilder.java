/*
 * Fluent builder for WebViewConfig. Each setter stores one value and returns the same builder so
 * calls can be chained, and build copies the current values into a new config. Product, program
 * and platform start with fixed defaults and have no setters.
 */
package com.fenvovel.scout.module.webview.config;

/**
 * @Package com.fenvovel.scout.module.webview.config
 * @Description: WebView Config Builder
 */
public final class WebViewConfigBuilder {

    /**
     * These three defaults are package-private and have no setter, so only code in this package
     * can change them.
     */
    String product = "avenger";
    String programId = "ATTNAVPROG";
    String platform = "ANDROID";
    public String userAgent;
    public String deviceId;
    public String carrier;
    public String mapStyle;
    public String locale;

    public int width;
    public int height;

    public WebViewConfigBuilder width(int width) {
        this.width = width;
        return this;
    }

    public WebViewConfigBuilder height(int height) {
        this.height = height;
        return this;
    }

    public WebViewConfigBuilder carrier(String carrier) {
        this.carrier = carrier;
        return this;
    }

    public WebViewConfigBuilder mapStyle(String mapStyle) {
        this.mapStyle = mapStyle;
        return this;
    }

    public WebViewConfigBuilder userAgent(String userAgent) {
        this.userAgent = userAgent;
        return this;
    }

    public WebViewConfigBuilder locale(String locale) {
        this.locale = locale;
        return this;
    }

    public WebViewConfigBuilder deviceId(String deviceId) {
        this.deviceId = deviceId;
        return this;
    }

    /**
     * This can be called more than once, and each call returns a separate config holding the
     * values set at that moment.
     */
    public WebViewConfig build() {
        return new WebViewConfig(this, (byte) 0);
    }
}
