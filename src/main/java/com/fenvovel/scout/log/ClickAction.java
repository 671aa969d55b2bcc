/*
 * Click actions, from SELECT through CLOSE, as plain constants.
 */
package com.fenvovel.scout.log;

public enum ClickAction {
   SELECT,
   DESELECT,
   SUBMIT,
   BACK,
   CLICK,
   CLOSE
}
