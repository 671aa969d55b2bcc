/*
 * Returns current weather for a position by choosing the nearest of up to ten reported locations,
 * reusing a stored list when it can. getWeather first checks the stored unit flag, timestamp and
 * list kept through WeatherCache. A fresh list in the same unit with an entry within 30 km answers
 * without network access. Otherwise it builds a find query from the WEATHER host property and
 * fetches it. It then parses the entries with parseWeatherList, which also stores them, picks the
 * nearest with findClosest and records the fetch time and unit. The single instance keeps the last
 * list and response in its fields between calls.
 */
package com.fenvovel.scout.service.weather;

import com.fenvovel.core.log.Logger;
import com.fenvovel.foundation.http.HttpRequester;
import com.fenvovel.foundation.http.HttpResult;
import com.fenvovel.foundation.log.LogPriority;
import com.fenvovel.foundation.vo.ServiceStatus;
import com.fenvovel.scout.config.asset.EnvironmentConfig;
import com.fenvovel.scout.service.weather.vo.WeatherCache;
import com.fenvovel.scout.service.weather.vo.WeatherRequest;
import com.fenvovel.scout.service.weather.vo.WeatherResponse;
import com.fenvovel.scout.service.weather.vo.WeatherVo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class WeatherFetcher
{
    /**
     * Created once in the static initializer below, so getInstance does not return null.
     */
    private static WeatherFetcher instance;
    private WeatherResponse        cachedResponse;
    private ArrayList<WeatherVo> cachedWeather;
    
    private WeatherFetcher()
    {
    }

    /**
     * Get the singleton {@link WeatherFetcher}.
     * 
     * @return The singleton {@link WeatherFetcher}.
     */
    public static WeatherFetcher getInstance()
    {
        return instance;
    }
    
    static {
        WeatherFetcher.instance = new WeatherFetcher();
    }
    
    /**
     * Fetch the current weather conditions.
     * 
     * @param request The {@link WeatherRequest}.
     * @return The {@link WeatherResponse}.
     * @throws WeatherException Fetching the weather conditions failed.
     */
    public final WeatherResponse getWeather(WeatherRequest request) throws WeatherException {
        try {
            boolean isUpdate = true;
            // isUpdate stays true only when the requested unit differs from the stored one; with
            // nothing stored loadLastUnit gives false, so a first imperial request counts as the
            // same unit.
            if (request.metric == WeatherCache.loadLastUnit()) {
                isUpdate = false;
            }
                        
            if (hasCachedWeather()) {
                // Reuse needs the same unit and an age of at most 60000 * 180 = 10,800,000 ms
                // (three hours); with no stored time loadLastTime gives 0, so the age is huge and
                // the list is cleared.
                if ((isUpdate == false) && ((System.currentTimeMillis() - WeatherCache.loadLastTime()) <= 60000 * 180)) {
                    cachedWeather = WeatherCache.loadWeatherList();
                    // A null result means no stored entry is within 30 km, so control falls
                    // through to a network fetch.
                    cachedResponse = findClosest(cachedWeather, request.latitude, request.longitude);
                    if (cachedResponse != null) {
                        return cachedResponse;                        
                    }            
                } else {
                    // A unit change or an expired list empties the stored list, so
                    // hasCachedWeather below reports false and a fetch follows.
                    WeatherCache.clearWeatherList();
                }
            }

            if ((cachedResponse == null) || (hasCachedWeather() == false)) {
                double latitude = request.latitude;
                double longitude = request.longitude;
                boolean metric = request.metric;

                String weatherHost = EnvironmentConfig.getInstance().getHostEnvironment().getProperty("WEATHER");

                String weatherUrl;
                if (metric == true) {
                    // cnt=10 asks for up to ten locations; the two URLs differ only in the units
                    // parameter.
                    weatherUrl = weatherHost + "/data/2.5/find?&cnt=10&lang=en&APPID=YOUR_APP_ID&lat=" + latitude + "&lon=" + longitude + "&units=metric";
                } else {
                    weatherUrl = weatherHost + "/data/2.5/find?&cnt=10&lang=en&APPID=YOUR_APP_ID&lat=" + latitude + "&lon=" + longitude + "&units=imperial";
                }

                // The app id is masked so it does not end up in the log.
                Logger.log(LogPriority.info, getClass(), "getWeather url: %1$s", weatherUrl.replaceAll("APPID=[^&]*", "APPID=***"));
                
                HttpResult result = HttpRequester.getInstance().get(weatherUrl, 50000, 3);
                if (result.body != null) {
                    String rawData = new String(result.body);
                    // Time and unit are saved even when parsing yields no entries, so such a reply
                    // still restarts the three-hour window.
                    if (rawData.isEmpty() == false) {
                        cachedWeather = parseWeatherList(rawData);
                        cachedResponse = findClosest(cachedWeather, request.latitude, request.longitude);
                        WeatherCache.saveLastTime(System.currentTimeMillis());
                        WeatherCache.saveLastUnit(request.metric);
                    }
                }    
                
                // A status is attached only to fetched responses; responses returned from the
                // stored list carry none.
                if (cachedResponse != null) {
                    cachedResponse.status = new ServiceStatus();
                    cachedResponse.status.networkStatus = result.statusCode;
                }
            }    
            
            return cachedResponse;
        }

        catch (Exception exception) {
            // Every exception from the body, checked or unchecked, reaches callers wrapped in a
            // WeatherException.
            throw new WeatherException(exception);
        }
    }

    /**
     * Builds one WeatherVo per element of the reply's list array and stores them through
     * WeatherCache.saveWeatherList; on malformed JSON the stack trace is printed and the entries
     * parsed so far are returned unstored.
     */
    private static ArrayList<WeatherVo> parseWeatherList(String weatherData) {
        ArrayList<WeatherVo> weatherList = new ArrayList<WeatherVo>(10);
        try {
            if (weatherData.isEmpty() == false) {
                JSONObject packet = new JSONObject(weatherData);
                if (packet.has("list") == true) {
                    JSONArray list = packet.getJSONArray("list");
                    for (int i = 0; i < list.length(); i++) {
                        WeatherResponse resp = new WeatherResponse();
                        resp.fromJsonPacket(list.getJSONObject(i));
                        weatherList.add(resp.weatherVo);
                    }
                    WeatherCache.saveWeatherList(weatherList);
                }
            }
            
        } catch (JSONException e) {
            e.printStackTrace();
        }
       
        return weatherList;
    }
    
    /**
     * Picks the entry with the smallest squared difference in degrees, then accepts it only if the
     * haversine distance is at most 30,000 m. Example: request (50.0, 8.0) with entries (50.1,
     * 8.0) and (50.0, 8.3) gives 0.01 and 0.09, so the first wins at about 11,120 m. Returns null
     * for a null or empty list or a nearest entry farther away.
     */
    private static WeatherResponse findClosest(List<WeatherVo> weatherList, double latitude, double longitude)
    {
        WeatherVo closestWeather = null;
        WeatherResponse closestResponse = null;
        double shortestDistance = Double.MAX_VALUE;
        
        if (weatherList != null && weatherList.isEmpty() == false) {
            for (WeatherVo weather : weatherList) {
                double latDiff = latitude - weather.latitude;
                double lonDiff = longitude - weather.longitude;
                double diffSum = latDiff * latDiff + lonDiff * lonDiff;
                if (diffSum < shortestDistance) {
                    closestWeather = weather;
                    shortestDistance = diffSum;
                }
            }
            
            if (closestWeather != null) {
                double distance = WeatherCache.distanceMeters(latitude, longitude, closestWeather.latitude, closestWeather.longitude);
                if (distance <= 30000) {
                    // Only icon name, temperature and mapped weather code are copied; position and
                    // status stay unset.
                    closestResponse = new WeatherResponse();
                    closestResponse.iconName = closestWeather.iconName;
                    closestResponse.temperature = closestWeather.temperature;
                    closestResponse.weatherCode = closestWeather.weatherCode;
                }
            }
        }
        
        return closestResponse;
    }
    
    private static boolean hasCachedWeather()
    {
        if( WeatherCache.loadWeatherList() != null && WeatherCache.loadWeatherList().size() > 0 )
            return true;
        return false;
    }
}
