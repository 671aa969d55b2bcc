/*
 * Names the dashboard's request kinds; TheaterPageListener passes theaterDetail's string form to
 * startRequest to ask for theater data.
 */
package com.fenvovel.scout.module.dashboard;

public enum RequestTarget
{
  buildDashboardRequest, requestFindMe, requestHomeEta, requestWorkEta, requestLastTripEta, updateCurrentLocationAction, gpsProviderDisabled, checkGps, gpsError, requestGeocode, requestFavDefaultData, registerGcm, syncProfile, syncRequestSyncEntity, adsDetail, poiDetail, reviewRatings, theaterDetail, requestWeather, requestETA, syncAlertStatus;
}
