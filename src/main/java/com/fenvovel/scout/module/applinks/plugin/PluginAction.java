/*
 * Lists parse, the single request code that the plugin activity and its presenter both switch on.
 */
package com.fenvovel.scout.module.applinks.plugin;

enum PluginAction {
    parse;
}
