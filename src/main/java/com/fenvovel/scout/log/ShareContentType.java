/*
 * Four constants for the kind of content shared: ETA, POI, ADDRESS, APP.
 */
package com.fenvovel.scout.log;

public enum ShareContentType {

    ETA, POI, ADDRESS, APP
}
