/*
 * Keys for the home and work entries in the address table.
 */
package com.fenvovel.scout.data.store;

public enum  AddressKey
{
    homeAddress,
    workAddress;
}
