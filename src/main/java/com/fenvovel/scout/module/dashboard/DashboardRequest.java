/*
 * The constant names double as request key strings, so renaming a constant changes the key it
 * stands for.
 */
package com.fenvovel.scout.module.dashboard;

/**
 * The requests the dashboard's place sheet sends for a shown place. The names are the request
 * keys that DashboardRequestBuilder reads as RequestTarget constants.
 */
public enum DashboardRequest
{
  adsDetail, poiDetail, reviewRatings, requestETA, requestWeather;
}
