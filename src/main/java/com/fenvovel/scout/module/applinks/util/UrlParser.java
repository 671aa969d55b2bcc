/*
 * Holds static helpers for app link URLs: a key=value pair parser, a coordinate extractor for map
 * marker strings, and a lookup from category names to fixed ids. The private constructor keeps it
 * from being created.
 */
package com.fenvovel.scout.module.applinks.util;

import com.fenvovel.core.logging.Logger;
import com.fenvovel.foundation.log.LogPriority;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class UrlParser {

    private UrlParser() {
    }

    /**
     * Splits on "&" and keeps each piece that contains "=". A null input gives an empty map. With
     * duplicate keys, the last one wins.
     */
    public static HashMap<String, String> parseQueryParams(String schemeSpecificPart) {
        HashMap<String, String> pairMap = new HashMap<String, String>();
        if (schemeSpecificPart != null) {
            String[] splits = schemeSpecificPart.split("&");
            if (splits != null && splits.length != 0) {
                for (String split : splits) {
                    // Splits at the first "=", so "a=b=c" gives key "a" and value "b=c".
                    int index = split.indexOf("=");
                    if (index != -1) {
                        String key = split.substring(0, index).trim();
                        // "?q=Cafe" gives the key "q".
                        if (key.contains("?")) {//Drop everything up to a leading "?"
                            key = key.substring(key.indexOf("?") + 1);
                        }
                        String value = split.substring(index + 1).trim();
                        try {
                            // If decoding throws, the caught exception is logged and the trimmed
                            // raw value is stored instead.
                            value = URLDecoder.decode(value, "UTF-8");
                        } catch (UnsupportedEncodingException e) {
                            Logger.log(LogPriority.error, UrlParser.class, "parseKeyValuePair:Unsupported format", e);
                        } catch (Exception e) {
                            Logger.log(LogPriority.error, UrlParser.class, "parseKeyValuePair failed", e);
                        }
                        pairMap.put(key, value);
                    }
                }
            }
        }
        return pairMap;
    }

    /**
     * Returns the first "lat,lon" or "lat+lon" match; with no match, returns the first
     * "|" or "%7C" piece that contains ":", and failing that, an empty string. A null param
     * throws.
     */
    public static String extractCoordinates(String param) {
        // "color:red|40.71,-74.00" matches "40.71,-74.00"; "label:A|icon:x" has no match and falls
        // through to the split below.
        Matcher matcher = Pattern.compile("-?\\d+.\\d+(,|\\+)-?\\d+.\\d+").matcher(param);
        StringBuilder b = new StringBuilder();
        if (matcher.find()) {
            b.append(matcher.group());
        }

        //no coordinates found: fall back to the first "|"-separated part that contains ":"
        if (b.length() == 0) {
            // "|" is checked before "%7C", so a value containing both is split only on "|"; for
            // "label:A|icon:x" the result is "label:A".
            if (param.contains("|")) {
                String[] ps = param.split("\\|");
                if (ps != null) {
                    for (int i = 0; i < ps.length; i++) {
                        if (ps[i].contains(":") && !ps[i].equals("")) {
                            return ps[i];
                        }
                    }
                }
            } else if (param.contains("%7C")) {
                // The split matches only the upper-case text "%7C", so "%7c" is not split.
                String[] ps = param.split("%7C");
                if (ps != null) {
                    for (int i = 0; i < ps.length; i++) {
                        if (ps[i].contains(":") && !ps[i].equals("")) {
                            return ps[i];
                        }
                    }
                }
            }
        }
        return b.toString();
    }

    /**
     * The match ignores case, so "atm" also gives 374; any other name, including null, gives -1.
     */
    public static int getCategoryId(String s) {
        int result = -1;
        if ("ATM".equalsIgnoreCase(s)) {
            result = 374;
        } else if ("Coffee".equalsIgnoreCase(s)) {
            result = 241;
        } else if ("Food".equalsIgnoreCase(s)) {
            result = 2041;
        } else if ("Gas".equalsIgnoreCase(s)) {
            result = 702;
        } else if ("Parking".equalsIgnoreCase(s)) {
            result = 600;
        } else if ("Shopping".equalsIgnoreCase(s)) {
            result = 904090;
        }
        return result;
    }

}
