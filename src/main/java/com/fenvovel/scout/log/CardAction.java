/*
 * Four constants for card interactions: LEFT, RIGHT, CLICK, CLOSE.
 */
package com.fenvovel.scout.log;

public enum CardAction { LEFT, RIGHT, CLICK, CLOSE }
