/*
 * Six constants for list gestures such as LEFT, DELETE and LONGPRESS.
 */
package com.fenvovel.scout.log;

public enum SwipeAction {

    CLICK, LEFT, RIGHT, DELETE, CANCEL, LONGPRESS
}
