/*
 * Base class for map markers handed to the engine. Subclasses supply the bitmap, layer, category,
 * gesture type, touchability and hit test; this class derives anchor offsets and parcels part of
 * its state. Many public getters are chains that end in one of the abstract methods or in
 * getOffsetX/getOffsetY, so overriding those ends changes every alias. The anchor offsets depend
 * on width and height, which start at -1 until something fills them, as
 * GLMapImageAnnotation.loadBitmap does. Highlight and selection are plain flags read by the view
 * and by HighlightAnnotationTask.
 */
package com.fenvovel.map.engine;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

import com.fenvovel.foundation.vo.LatLon;

public abstract class GLMapAnnotation implements Parcelable {
   public int anchorMode = AnchorMode.TOP;
   public LatLon latLon;
   public int width = -1, height = -1;
   // Written by RouteAnnotation; the engine sets width and height from the loaded bitmap.
   protected int bitmapWidth = -1, bitmapHeight = -1;
   public boolean highlighted;
   public boolean selected;
   public boolean visible;
   private boolean enabled = true;
   double offsetX = 0, offsetY = 0, scaleX = 1, scaleY = 1;
   String label = "";
   protected Activity activity;
   long startTime;
   long endTime;
   long timestamp;
   protected double zIndex;
   int layer;
   protected double rotation = 0;
   protected int id;
   String title;
   /**
    * Engine handles of the graphic and the annotation, -1 while the annotation is not in the engine;
    * annotationKey is the pick key the engine reports back, active whether the engine shows it.
    */
   long graphicHandle = -1;
   long annotationHandle = -1;
   long annotationKey;
   boolean active;
   String styleName;
   /** Names the annotations set: location is copied into latLon, zOffset into zIndex. */
   protected LatLon location;
   protected double zOffset;
   protected int annotationWidth, annotationHeight;
   public static final int TOUCH_DOWN = TouchEventType.DOWN;
   public static final int TOUCH_UP = TouchEventType.UP;
   public static final int TOUCH_DISMISSED = TouchEventType.CANCEL;
   /** Texture coordinates of the bitmap, the whole bitmap unless set. */
   double texCoordLeft = 0, texCoordTop = 0, texCoordWidth = 1, texCoordHeight = 1;
   boolean rotateFlag;

   /**
    * The Activity is kept for subclasses; GLMapImageAnnotation uses it to read the display
    * metrics.
    */
   public GLMapAnnotation(Activity c, int id) {
      activity = c;
      this.id = id;
   }

   /**
    * Reads fields in exactly the order writeToParcel writes them, so changing one side without the
    * other shifts every later value. Fields not in the parcel, including activity, latLon and
    * anchorMode, keep their field defaults, so activity is null after unparcelling.
    */
   protected GLMapAnnotation(Parcel in) {
      id = in.readInt();
      startTime = in.readLong();
      endTime = in.readLong();
      width = in.readInt();
      height = in.readInt();
      title = in.readString();
      // highlighted travels as an int, and any positive value reads back as true.
      highlighted = in.readInt() > 0 ? true : false;
      timestamp = in.readLong();
      label = in.readString();
   }

   public void setHighlighted(boolean highlighted) {
      this.highlighted = highlighted;
   }

   public void setSelected(boolean selected) {
      this.selected = selected;
   }

   /**
    * Whether the annotation must be re-added after a selection change; none by default.
    */
   public boolean needsRefresh() {
      return needsRedraw();
   }

   public boolean needsRedraw() {
      return false;
   }

   public final int getId(){
      return id;
   }

   public final int getIndex(){
      return getId();
   }

   /** The id, as getId. */
   public final int getAnnotationId(){
      return id;
   }

   /**
    * The horizontal anchor is always the middle: width 40 gives 20, and an unset width of -1 gives
    * 0 by integer division.
    */
   public int getOffsetX() {
      return width / 2;
   }

   /**
    * Example with height 40: TOP gives 0, CENTER gives 20, and any other mode gives 40. With
    * height still -1, CENTER gives 0 and the other non-TOP modes give -1.
    */
   public int getOffsetY() {
      if (anchorMode == AnchorMode.TOP) {
         return 0;
      }
      else if (anchorMode == AnchorMode.CENTER) {
         return height / 2;
      } else {
         return height;
      }
   }

   public abstract Bitmap loadBitmap();

   /**
    * getBitmap, createBitmap and generateBitmap all end in loadBitmap. The base class keeps no
    * bitmap, so each call goes to loadBitmap again.
    */
   public Bitmap getBitmap() {
      return loadBitmap();
   }

   /**
    * getIconX/Y call getAnchorX/Y, which call getOffsetX/Y, so all three pairs always agree.
    */
   public int getIconX() {
      return getAnchorX();
   }

   public int getIconY() {
      return getAnchorY();
   }

   public int getAnchorX() {
      return getOffsetX();
   }

   public int getAnchorY() {
      return getOffsetY();
   }

   protected Bitmap createBitmap() {
      return generateBitmap();
   }

   protected Bitmap generateBitmap() {
      return loadBitmap();
   }

   public int getLayerType() {
      return getLayer();
   }

   /**
    * onTouch, handleTouch and onPicked all end in hitTest, so one hitTest override serves every
    * touch entry point.
    */
   public boolean onTouch(int x, int y, int n) {
      return handleTouch(x, y, n);
   }

   public boolean handleTouch(int x, int y, int n) {
      return hitTest(x, y, n);
   }

   public void setTitle(String title) {
      setLabel(title);
   }

   public int getEventType() {
      return getCategoryType();
   }

   public int getCategory() {
      return getCategoryType();
   }

   public int getZoomType() {
      return getLayer();
   }

   public boolean onPicked(int x, int y, int n) {
      return hitTest(x, y, n);
   }

   public int getIconWidth() {
      return getLayer();
   }

   public int getIconHeight() {
      return getCategoryType();
   }

   public int getIconOffset() {
      return getGestureType();
   }

   public boolean isInteractive() {
      return isTouchable();
   }

   public int getPriority() {
      return getCategoryType();
   }

   public int getZOrder() {
      return getGestureType();
   }

   public boolean isClickable() {
      return isTouchable();
   }

   /**
    * The subclass contract is these five abstract methods plus loadBitmap; every delegating getter
    * above resolves to one of them or to the offsets.
    */
   public abstract boolean isTouchable();

   public abstract int getCategoryType();

   public abstract int getGestureType();

   public abstract boolean hitTest(int x, int y, int n);

   public void setLabel(String label) {
      this.label = label;
   }

   public abstract int getLayer();

   @Override
   public int describeContents() {
      return 0;
   }

   /*
   * Save the object to a Parcel.
   */
   @Override
   public void writeToParcel(Parcel dest, int flags) {
      // Writes nine values in the order the Parcel constructor reads them, with highlighted
      // encoded as 1 or 0.
      dest.writeInt(id);
      dest.writeLong(startTime);
      dest.writeLong(endTime);
      dest.writeInt(width);
      dest.writeInt(height);
      dest.writeString(title);
      dest.writeInt(highlighted ? 1 : 0);
      dest.writeLong(timestamp);
      dest.writeString(label);
   }
}
