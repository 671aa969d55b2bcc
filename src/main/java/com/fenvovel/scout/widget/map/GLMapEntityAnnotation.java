/*
 * Sprite annotation for a search-result entity. createBitmap decodes either the ad icon or a
 * category-based list icon, in its selected or plain form, and then hands off to the superclass.
 * Before decoding, it captures the style and selection, which needsRedraw compares against.
 * Parcelling writes the superclass data, then useEntityIcon, the result, openNow and favorite, and
 * the Parcel constructor reads them back in that order.
 */
package com.fenvovel.scout.widget.map;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Parcel;
import android.os.Parcelable;

import com.fenvovel.map.engine.CategoryType;
import com.fenvovel.map.engine.GestureType;
import com.fenvovel.map.engine.LayerType;
import com.fenvovel.scout.module.ModuleActivity;
import com.fenvovel.scout.module.common.search.vo.CommonSearchResult;
import com.fenvovel.scout.module.place.PlaceUtils;
import com.fenvovel.scout.service.module.entity.vo.Entity;

public class GLMapEntityAnnotation extends GLMapSpritePOIAnnotation {
	public String label;
	public String category;
	public String detail;
	private int style = AnnotationModeValues.NORMAL;
	private int lastStyle;
	/**
	 * Holds the selection state captured at the last createBitmap call, not a night-mode setting.
	 */
	private boolean lastNightMode;
	public boolean favorite;
	public boolean openNow;
	public boolean useEntityIcon;
	public CommonSearchResult searchResult;

	public GLMapEntityAnnotation(ModuleActivity activity, int baseId, CommonSearchResult entity, boolean useEntityIcon) {
		super(activity, baseId);
		this.useEntityIcon = useEntityIcon;
		searchResult = entity;
		// The search result must be non-null, since its entity's location is read directly.
		location = searchResult.toEntity().location;
		latLon = location;
	}

	@Override
	protected final Bitmap createBitmap() {
		lastStyle = style;
		lastNightMode = selected;
		// useEntityIcon picks the ad icon and ignores the entity's categories.
		if (useEntityIcon) {
			spriteSize = PlaceUtils.getPoiAdIcon(selected);
		} else {
			spriteSize = PlaceUtils.getPoiListIcon(searchResult.toEntity().categories, selected);
		}
		bitmap = BitmapFactory.decodeResource(activity.getResources(), spriteSize);
		// The superclass builds the final bitmap from the bitmap field set just above.
		return super.createBitmap();
	}

	@Override
	public final int getLayerType() {
		return LayerType.ANNOTATION;
	}

	@Override
	public final int getGestureType() {
		// The gesture type follows selection, so it changes without a redraw.
		return selected ? GestureType.SELECTED_POI : GestureType.POI;
	}

	@Override
	public final int getCategoryType() {
		return CategoryType.POI;
	}

	@Override
	public final boolean onTouch(int screenX, int screenY, int touchState) {
		return false;
	}

	@Override
	public final boolean needsRedraw() {
		return lastNightMode != selected || lastStyle != style;
	}
	
	protected GLMapEntityAnnotation(Parcel source) {
		super(source);
		// Booleans are stored as 1 or 0, and any positive value reads back as true.
		useEntityIcon = source.readInt() > 0;
		searchResult = (CommonSearchResult) source.readParcelable(Entity.class.getClassLoader());
		openNow = source.readInt() > 0;
		favorite = source.readInt() > 0;
	}
	
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeInt(useEntityIcon ? 1 : 0);
		dest.writeParcelable(searchResult, flags);
		dest.writeInt(openNow ? 1 : 0);
		dest.writeInt(favorite ? 1 : 0);
	}

	public static final Parcelable.Creator<GLMapEntityAnnotation> CREATOR = new GLMapEntityAnnotationCreator();
}
