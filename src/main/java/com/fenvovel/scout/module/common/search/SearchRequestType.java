/*
 * Names the common search requests. The activities dispatch and switch on each constant's name(),
 * so renaming a constant changes the request and event it matches.
 */
package com.fenvovel.scout.module.common.search;

/**
 * The common search requests an activity dispatches; the name of each is the request (and event)
 * name the activities switch on.
 */
public enum SearchRequestType {
    commonRequestCategory,
    commonRequestAddressValidation,
    commonRequestAddress,
    commonRequestOrganicAds,
    commonRequestSponsorAds,
    commonRequestRecommendation,
    commonDrivingSearch,
    commonGasRegularSearch,
    commonGasPlusSearch,
    commonGasPremiumSearch,
    commonGasDieselSearch,
    commonBatchDetailRequest
}
