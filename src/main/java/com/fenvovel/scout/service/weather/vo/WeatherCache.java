/*
 * Links the weather service to persistent storage and maps reported weather ids to icon codes. The
 * list helpers pass WeatherVo lists to the store-side WeatherCache. The fetch time and unit flag
 * live as a long and a boolean in the store from DataStoreRegistry.getOpenglConfigStore, and each
 * write is followed by commit. getIconCode runs while each reply entry is parsed. distanceMeters
 * measures how far the nearest entry lies from the requested point.
 */
package com.fenvovel.scout.service.weather.vo;

import com.fenvovel.scout.data.store.DataStoreRegistry;
import com.fenvovel.scout.data.store.WeatherCacheKey;

import java.util.ArrayList;
import java.util.HashMap;

public final class WeatherCache {
    
    /**
     * Keyed by weather id as a string; dayIconMap serves icon names containing "d" and
     * nightIconMap those containing "n". Both are filled once in the static block and only read
     * afterwards.
     */
    private static final HashMap<String, String> dayIconMap = new HashMap<String, String>();
    private static final HashMap<String, String> nightIconMap = new HashMap<String, String>();
    
    static
    {
        dayIconMap.put("200","22");
        dayIconMap.put("201","22");
        dayIconMap.put("202","23");
        dayIconMap.put("210","21");
        dayIconMap.put("211","21");
        dayIconMap.put("230","22");
        dayIconMap.put("231","22");
        dayIconMap.put("232","22");
        dayIconMap.put("300","18");
        dayIconMap.put("301","18");
        dayIconMap.put("302","18");
        dayIconMap.put("310","18");
        dayIconMap.put("311","18");
        dayIconMap.put("312","18");
        dayIconMap.put("313","18");
        dayIconMap.put("314","18");
        dayIconMap.put("321","18");
        dayIconMap.put("500","18");
        dayIconMap.put("501","18");
        dayIconMap.put("502","18");
        dayIconMap.put("503","18");
        dayIconMap.put("504","20");
        dayIconMap.put("511","27");
        dayIconMap.put("520","18");
        dayIconMap.put("521","19");
        dayIconMap.put("522","20");
        dayIconMap.put("531","20");
        dayIconMap.put("600","29");
        dayIconMap.put("601","30");
        dayIconMap.put("602","31");
        dayIconMap.put("611","28");
        dayIconMap.put("612","28");
        dayIconMap.put("615","28");
        dayIconMap.put("616","28");
        dayIconMap.put("620","29");
        dayIconMap.put("621","30");
        dayIconMap.put("622","31");
        dayIconMap.put("701","8");
        dayIconMap.put("711","8");
        dayIconMap.put("721","8");
        dayIconMap.put("731","11");
        dayIconMap.put("741","8");
        dayIconMap.put("751","11");
        dayIconMap.put("761","8");
        dayIconMap.put("762","9");
        dayIconMap.put("771","9");
        dayIconMap.put("781","25");
        dayIconMap.put("800","1");
        dayIconMap.put("801","2");
        dayIconMap.put("802","4");
        dayIconMap.put("803","5");
        dayIconMap.put("804","7");
        dayIconMap.put("900","25");
        dayIconMap.put("901","901");
        dayIconMap.put("902","26");
        dayIconMap.put("903","903");
        dayIconMap.put("905","905");
        dayIconMap.put("906","24");
        dayIconMap.put("951","951");
        dayIconMap.put("952","952");
        dayIconMap.put("953","953");
        dayIconMap.put("954","954");
        dayIconMap.put("955","955");
        dayIconMap.put("956","956");
        dayIconMap.put("957","957");
        dayIconMap.put("959","959");
        dayIconMap.put("960","960");
        dayIconMap.put("961","961");
        dayIconMap.put("962","24"); 
        
        nightIconMap.put("200","35");
        nightIconMap.put("201","35");
        nightIconMap.put("202","35");
        nightIconMap.put("210","35");
        nightIconMap.put("211","21");
        nightIconMap.put("230","35");
        nightIconMap.put("231","35");
        nightIconMap.put("232","35");
        nightIconMap.put("300","18");
        nightIconMap.put("301","18");
        nightIconMap.put("302","18");
        nightIconMap.put("310","18");
        nightIconMap.put("311","18");
        nightIconMap.put("312","18");
        nightIconMap.put("313","18");
        nightIconMap.put("314","18");
        nightIconMap.put("321","18");
        nightIconMap.put("500","34");
        nightIconMap.put("501","34");
        nightIconMap.put("502","34");
        nightIconMap.put("503","34");
        nightIconMap.put("504","34");
        nightIconMap.put("511","27");
        nightIconMap.put("520","18");
        nightIconMap.put("521","19");
        nightIconMap.put("522","20");
        nightIconMap.put("531","20");
        nightIconMap.put("600","29");
        nightIconMap.put("601","30");
        nightIconMap.put("602","31");
        nightIconMap.put("611","28");
        nightIconMap.put("612","24");
        nightIconMap.put("615","28");
        nightIconMap.put("616","28");
        nightIconMap.put("620","24");
        nightIconMap.put("621","24");
        nightIconMap.put("622","24");
        nightIconMap.put("701","32");
        nightIconMap.put("711","8");
        nightIconMap.put("721","8");
        nightIconMap.put("731","11");
        nightIconMap.put("741","8");
        nightIconMap.put("751","11");
        nightIconMap.put("761","8");
        nightIconMap.put("762","9");
        nightIconMap.put("771","9");
        nightIconMap.put("781","26");
        nightIconMap.put("800","13");
        nightIconMap.put("801","14");
        nightIconMap.put("802","15");
        nightIconMap.put("803","16");
        nightIconMap.put("804","17");
        nightIconMap.put("900","26");
        nightIconMap.put("901","901");
        nightIconMap.put("902","26");
        nightIconMap.put("903","903");
        nightIconMap.put("905","905");
        nightIconMap.put("906","24");
        nightIconMap.put("951","951");
        nightIconMap.put("952","952");
        nightIconMap.put("953","953");
        nightIconMap.put("954","954");
        nightIconMap.put("955","955");
        nightIconMap.put("956","956");
        nightIconMap.put("957","957");
        nightIconMap.put("959","959");
        nightIconMap.put("960","960");
        nightIconMap.put("961","961");
        nightIconMap.put("962","24");
    }
    
    /**
     * Returns the empty string when either argument is null or empty, or when the id is absent
     * from the table the icon name selects.
     */
    public static String getIconCode(String id, String icon) {
        String iconCode = "";
        if (id != null && !id.isEmpty() && icon != null && !icon.isEmpty()) {
            // The "d" test runs first, so a name containing both letters uses the day table; if
            // the id is absent there, the night table is tried only when the name also contains
            // "n". Example: id "800" with icon "01n" skips the day branch and returns the night
            // entry for "800".
            if (icon.contains("d") == true && dayIconMap.containsKey(id) == true) {
                iconCode = dayIconMap.get(id);
            } else if (icon.contains("n") == true && nightIconMap.containsKey(id) == true) {
                iconCode = nightIconMap.get(id);
            }
        }
        return iconCode;
    }
    
    /**
     * Each helper here first calls getInstance on the store-side WeatherCache and discards the
     * result before using its static methods.
     */
    public static void saveWeatherList(ArrayList<WeatherVo> weatherList) {
        com.fenvovel.scout.data.store.WeatherCache.getInstance();
        com.fenvovel.scout.data.store.WeatherCache.saveWeather(weatherList);
    }

    /**
     * WeatherFetcher treats a null and an empty result alike as no stored weather.
     */
    public static ArrayList<WeatherVo> loadWeatherList() {
        com.fenvovel.scout.data.store.WeatherCache.getInstance();
        return com.fenvovel.scout.data.store.WeatherCache.loadWeather();
    }
    
    /**
     * Written under the lastTime_storeWeather key and committed at once.
     */
    public static void saveLastTime(long lastTime) {
        com.fenvovel.scout.data.store.WeatherCache.getInstance();
        DataStoreRegistry.getInstance().getOpenglConfigStore().putLong(WeatherCacheKey.lastTime_storeWeather.name(), lastTime);
        DataStoreRegistry.getInstance().getOpenglConfigStore().commit();
    }
    
    /**
     * Defaults to 0 when nothing is stored, which makes any stored list look older than the
     * three-hour reuse window in WeatherFetcher.
     */
    public static long loadLastTime() {
        com.fenvovel.scout.data.store.WeatherCache.getInstance();
        return DataStoreRegistry.getInstance().getOpenglConfigStore().getLong(WeatherCacheKey.lastTime_storeWeather.name(), 0L);
    }
    
    /**
     * Stored as a boolean under the lastUnit key, true for metric.
     */
    public static void saveLastUnit(boolean isMetric) {
        com.fenvovel.scout.data.store.WeatherCache.getInstance();
        DataStoreRegistry.getInstance().getOpenglConfigStore().putBoolean(WeatherCacheKey.lastUnit.name(), isMetric);
        DataStoreRegistry.getInstance().getOpenglConfigStore().commit();
    }
    
    /**
     * Defaults to false, the same value an imperial request carries, so with nothing stored an
     * imperial request matches.
     */
    public static boolean loadLastUnit() {
        com.fenvovel.scout.data.store.WeatherCache.getInstance();
        return DataStoreRegistry.getInstance().getOpenglConfigStore().getBoolean(WeatherCacheKey.lastUnit.name(), false);
    }    
    
    /**
     * Empties the loaded list in place and writes it back; an already empty list is left alone and
     * not rewritten.
     */
    public static void clearWeatherList()
    {
        com.fenvovel.scout.data.store.WeatherCache.getInstance();
        ArrayList<WeatherVo> cachedWeather = com.fenvovel.scout.data.store.WeatherCache.loadWeather();
        if (cachedWeather.isEmpty() == false) {
            cachedWeather.clear();            
            com.fenvovel.scout.data.store.WeatherCache.getInstance();
            com.fenvovel.scout.data.store.WeatherCache.saveWeather(cachedWeather);
        } 
    }
    
    /**
     * Great-circle distance between two coordinates (haversine formula).
     * @param lat1 latitude of the first point in degrees
     * @param lng1 longitude of the first point in degrees
     * @param lat2 latitude of the second point in degrees
     * @param lng2 longitude of the second point in degrees
     * @return the distance in meters
     */
    public static double distanceMeters(double lat1, double lng1, double lat2, double lng2) {
        // Degrees become radians before the trigonometry.
        lat1 = lat1*Math.PI/180;
        lat2 = lat2*Math.PI/180;
        lng1 = lng1*Math.PI/180;
        lng2 = lng2*Math.PI/180;
        // Earth radius in kilometres; the result is scaled to meters on return.
        final double R = 6371.01;  // km
        double dLat = (lat1 - lat2);
        double dLng = (lng1 - lng2);
        double sinHalfdLat = Math.sin(dLat/2);
        double sinHalfdLng = Math.sin(dLng/2);
        //a = sin(dlat/2)^2 + cos(lat1)*cos(lat2)*sin(dlng/2)^2 
        double a = Math.pow(sinHalfdLat,2) + Math.cos(lat2)*Math.cos(lat1)*Math.pow(sinHalfdLng, 2); 
        //c = 2*atan2(sqrt(a), sqrt(1-a)) 
        double c = 2*Math.atan2(Math.sqrt(a), Math.sqrt(1-a));
        //d = R * c
        double d = R*c;
        // Example: (50.0, 8.0) to (51.0, 8.0) gives dLat = 0.017453 rad, a ≈ 7.615e-5, c ≈
        // 0.017453 and d ≈ 111.195 km. The method returns about 111,195 m, well past the 30,000 m
        // limit in WeatherFetcher.findClosest.
        return d*1000;
}
}
