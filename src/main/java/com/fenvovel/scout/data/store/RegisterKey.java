/*
 * Key name under which the registration id is stored.
 */
package com.fenvovel.scout.data.store;

public enum RegisterKey
{
    registerId;
}
