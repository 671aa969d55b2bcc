/*
 * Outcome constants: SUCCESS and FAIL.
 */
package com.fenvovel.scout.log;

public enum Outcome {
   SUCCESS,
   FAIL
}
