/*
 * Declares no members, so any class can implement it without code.
 */
package com.fenvovel.scout.widget;

interface FilterPagerListener {
}
