/*
 * Callback type with no methods, kept by IndexBarView through setOnIndexListener.
 */
package com.fenvovel.scout.widget.indexablelist;

interface OnIndexListener {
}
