package com.fenvovel.scout.module.webview.config;

/**
 * @Package com.fenvovel.scout.module.webview.config
 * @Description: WebView Config Builder
 */
public final class WebViewConfigBuilder {

    /**
     * The first three values are package-private defaults that only code in this package can
     * override.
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
}
