/*
 * Declares a listener interface for app links that has no methods.
 */
package com.fenvovel.scout.module.applinks.action;

public interface AppLinksListener {
}
