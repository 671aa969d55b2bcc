/*
 * Map styles whose toString returns a label, so MAP_STYLE_2D_NORTH prints as 2D_NORTH.
 */
package com.fenvovel.scout.log;

public enum MapStyle {
   MAP_STYLE_2D("2D"),
   MAP_STYLE_3D("3D"),
   MAP_STYLE_2D_NORTH("2D_NORTH");

   private String label;

   private MapStyle(String label){
      this.label = label;
   }

   @Override
   final public String toString(){
      return this.label;
   }
}
