/*
 * Names the kinds of request the address list can send; the constants carry nothing but their
 * names.
 */
package com.fenvovel.scout.module.address.list;

/**
 * Requests of the address list, answered by {@link AddressListLoader}.
 */
enum RequestType {

    requestDefaultData,

    requestSyncEntity,

    requestSync,

    requestSearchData
}
