/*
 * Produces app link strings for three kinds of command: navigation from the current location to
 * home or office, a category search around the current location, and a map of the current
 * location. Any other action gets null. Every link gets fixed version, client and callback
 * parameters plus the brand API key. Then all pairs are URL-encoded and joined after the action
 * name.
 */
package com.fenvovel.scout.module.searchwidget.launch;

import com.fenvovel.core.logging.Logger;
import com.fenvovel.foundation.log.LogPriority;
import com.fenvovel.scout.config.asset.BrandConfig;
import com.fenvovel.scout.module.applinks.action.AppLinksAction;
import com.fenvovel.scout.module.applinks.action.AppLinksListener;
import com.fenvovel.scout.module.searchwidget.category.CategoryNames;
import com.fenvovel.scout.module.searchwidget.vo.SearchWidgetCommand;
import com.fenvovel.scout.module.searchwidget.vo.WidgetAction;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map.Entry;
import java.util.Set;

/**
 * Builds fenvovel:// app link URLs for Search Widget commands.
 */
public class SearchWidgetUrls implements AppLinksListener {
    public static String fromCommand(SearchWidgetCommand command) {
        String url = null;
        
        // command.action must not be null, because switching on a null enum throws
        // NullPointerException.
        switch (command.action) {
            case driveHome:
                url = fromDriveDestination(true);
                break;
            case driveWork:
                url = fromDriveDestination(false);
                break;
            case catSearch: {
                HashMap<String, String> parms = new HashMap<String, String>();
                
                parms.put("namedAddr", "CURRENT");
                // The category follows the clicked view id and falls back to Parking.
                parms.put("cat", CategoryNames.categoryName(command.viewId));
                
                url = buildUrl(parms, AppLinksAction.search);
                break;
            }
            case map: {
                HashMap<String, String> parms = new HashMap<String, String>();
                
                parms.put("namedAddr", "CURRENT");
                
                url = buildUrl(parms, AppLinksAction.map);
                break;
            }
            // Actions without a case here leave url null for the caller.
            default:
                break;
        }
        
        return url;
    }
    
    /**
     * Builds a navigation link from the current location to home or office.
     */
    public static String fromDriveDestination(boolean drivingHome) {
        HashMap<String, String> parms = new HashMap<String, String>();
        
        parms.put("namedAddr", "CURRENT");
        // drivingHome false picks OFFICE as the second named address.
        parms.put("namedAddr2", drivingHome ? "HOME" : "OFFICE");
        parms.put("type", "NAV");
        
        return buildUrl(parms, AppLinksAction.driveTo);
    }
    
    /**
     * Adds the common v, c, cb and k parameters and joins all parameters
     * URL-encoded into a fenvovel:// link for the given action.
     */
    private static String buildUrl(HashMap<String, String> parms, AppLinksAction action) {
        // Writes into the caller's map, so a caller key named v, c, cb or k is overwritten.
        parms.put("v", "2.0");
        parms.put("c", "cn");
        parms.put("cb", "fenvovel/searchwidget");
        parms.put("k", BrandConfig.getInstance().getConfig().getProperty("apiKey"));
        
        StringBuilder url = new StringBuilder();
        
        url.append("fenvovel://").append(action.name()).append("?");
        
        // HashMap iteration order is not specified, so the order of parameters in the link can
        // vary between runs.
        Set<Entry<String, String>> entries = parms.entrySet();
        Iterator<Entry<String, String>> i = entries.iterator();
        
        while (i.hasNext()) {
            Entry<String, String> entry = i.next();
            
            try {
                // Keys and values are encoded as UTF-8. For example, fenvovel/searchwidget becomes
                // fenvovel%2Fsearchwidget. A null key or value makes encode throw, and the catch
                // skips that pair.
                url.append(URLEncoder.encode(entry.getKey(), "UTF-8") + "="
                        + URLEncoder.encode(entry.getValue(), "UTF-8"));
                
                // The separator goes in only when another entry follows. For example, a=1 and b=2
                // give a=1&b=2 in either order, with no trailing &.
                if (i.hasNext()) {
                    url.append("&");
                }
            } catch (Exception e) {
                Logger.log(LogPriority.warn, SearchWidgetUrls.class,
                        "fromSearchWidgetCommand", e);
            }
        }
        
        return url.toString();
    }
}
