/*
 * Which address list is shown; favorite mode offsets rows by folders.
 */
package com.fenvovel.scout.module.address.list;

public enum AddressListMode {

    favorite,

    recent
}
