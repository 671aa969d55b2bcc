/*
 * Lists the map color choices: automatic, daytime and nighttime.
 */
package com.fenvovel.scout.data.store;

public enum MapColorMode {

    automatic, daytime, nighttime
}
