/*
 * Network kinds; toString returns the label, so CELLULAR_3G prints as 3G while other constants
 * print their own names.
 */
package com.fenvovel.scout.log;

public enum NetworkType {
   OFFLINE("OFFLINE"),
   WIFI("WIFI"),
   UNKNOWN_CELLULAR("UNKNOWN_CELLULAR"),
   LTE("LTE"),
   EDGE("EDGE"),


   GPRS("GPRS"),

   CELLULAR_3G("3G");


   private String label;

   private NetworkType(String label){
      this.label = label;
   }

   @Override
   final public String toString(){
      return this.label;
   }
}
