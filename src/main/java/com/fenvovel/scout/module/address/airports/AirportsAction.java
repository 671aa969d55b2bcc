package com.fenvovel.scout.module.address.airports;

/**
 * Enumerates the actions that can be processed by request/response for the module.
 * 
 */
enum AirportsAction
{
    /**
     * The constant's name is the action string passed to requestData.
     */
    requestSearchTermSuggestion;
}
