/*
 * Service tier constants: REGULAR, PLUS, PREMIUM and DIESEL.
 */
package com.fenvovel.scout.log;

public enum ServiceTier {
   REGULAR,
   PLUS,
   PREMIUM,
   DIESEL
}
