/*
 * These are the names of the two extras that launch writes and the setup screen reads back.
 */
package com.fenvovel.scout.module.address;

/**
 * Intent extras of the home/work setup screen: the address type ("home" or "work") and whether
 * the commute reports follow once both addresses are set.
 */
enum NavAction {
    type,
    forCommute
}
