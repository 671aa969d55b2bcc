/*
 * Keys for the OpenGL config store; WeatherCache stores its list under cached_weather by name().
 */
package com.fenvovel.scout.data.store;

public enum WeatherCacheKey {
    trafficLayer,
    cameraLayer,
    satelliteLayer,
    isMapDataSourceChanged,
    cached_weather,
    lastTime_storeWeather,
    lastUnit,
}
