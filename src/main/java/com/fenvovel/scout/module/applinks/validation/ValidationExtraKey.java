/*
 * Intent extra keys under which EntityValidateFragment keeps its validation progress on the host
 * activity.
 */
package com.fenvovel.scout.module.applinks.validation;

/**
 * @see EntityValidateFragment
 */
enum ValidationExtraKey {
    currentAddressIndex, address, entitySearchResponse, totalResults,shareEntity
}
