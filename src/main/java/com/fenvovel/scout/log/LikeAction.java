/*
 * Like action constants: LIKE and UNLIKE.
 */
package com.fenvovel.scout.log;

public enum LikeAction {
   LIKE,
   UNLIKE
}
