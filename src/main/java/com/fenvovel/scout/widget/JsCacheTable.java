/*
 * A string-to-string Hashtable whose getCacheValue can be called from page scripts; it returns
 * null for a key that isn't present.
 */
package com.fenvovel.scout.widget;

import android.webkit.JavascriptInterface;

import java.util.Hashtable;

public final class JsCacheTable extends Hashtable<String, String> {
    
    public JsCacheTable() {
    }

    @JavascriptInterface
    public final String getCacheValue(String pictureUrl) {
        return super.get(pictureUrl);
    }
}
