/*
 * Two constants for a button action: CLICK or BACK.
 */
package com.fenvovel.scout.log;

public enum ButtonAction { CLICK, BACK }
