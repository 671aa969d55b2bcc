/*
 * Language constants: ENGLISH and SPANISH.
 */
package com.fenvovel.scout.log;

public enum Language {
   ENGLISH,
   SPANISH
}
