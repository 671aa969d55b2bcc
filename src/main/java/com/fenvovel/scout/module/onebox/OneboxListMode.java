/*
 * Five list modes; this file gives them names but no behavior.
 */
package com.fenvovel.scout.module.onebox;

public enum OneboxListMode {
    list,
    listForMap,
    address,
    addressWithCurrent,
    selectAddress,
}
