/*
 * Sprite annotation for a search result, whose MapAnnotationType chooses the drawable decoded in
 * createBitmap. The constructor and setEntity take the map position from the result's entity.
 * setType gives a recommendation its entity name as a title and clears the title for every other
 * type. Selecting a recommendation lifts it slightly on the z axis. For parcelling, the superclass
 * data is written first, then the type name, then the search result, and the Parcel constructor
 * reads them back in that order.
 */
package com.fenvovel.scout.widget.map;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.fenvovel.app.android.cingular.R;
import com.fenvovel.map.engine.CategoryType;
import com.fenvovel.scout.module.ModuleActivity;
import com.fenvovel.scout.module.common.search.CommonSearchResults;
import com.fenvovel.scout.module.common.search.vo.CommonSearchResult;
import com.fenvovel.scout.module.place.PlaceUtils;
import com.fenvovel.scout.service.module.entity.vo.Entity;

public class GLMapDashboardPOIAnnotation extends GLMapSpritePOIAnnotation {
	public CommonSearchResult searchResult;
	
	public String label;
	public String category;
	public String detail;
	/**
	 * Holds the selected flag captured by the last createBitmap call, which needsRedraw compares
	 * against.
	 */
	private boolean lastNightMode;
	public MapAnnotationType type = MapAnnotationType.DEFAULT;
	
	public GLMapDashboardPOIAnnotation(ModuleActivity activity, int baseId, CommonSearchResult entity, MapAnnotationType type) {
		super(activity, baseId);
		searchResult = entity;
		// The entity must be non-null, since its result is dereferenced without a check.
		location = searchResult.toEntity().location;
		latLon = location;
		this.setType(type);
	}
	
	public final void setEntity(Entity entity) {
		if (entity != null) {
			// Only the first converted result is kept; a null entity leaves the current result and
			// position unchanged.
			searchResult = CommonSearchResults.toCommonSearchResults(entity).get(0);
			location = searchResult.toEntity().location;
			latLon = location;
		}
	}
	
	public final void setType(MapAnnotationType type) {
		this.type = type;
		if (isRecommendation()) {
			if (searchResult != null && searchResult.toEntity() != null) {
				String name = searchResult.toEntity().name;
				// For a recommendation with an empty name, the previous title is kept.
				if (!TextUtils.isEmpty(name)) {
					setTitle(name);
				}
			}
		} else {
			setTitle("");
		}
	}
	
	public final boolean isAds() {
		return this.type == MapAnnotationType.ADS;
	}
	
	public final boolean isRecommendation() {
		return this.type == MapAnnotationType.RECOMMENDATION;
	}
	
	public final boolean isFav() {
		return this.type == MapAnnotationType.FAV;
	}
	
	public final boolean isRgc() {
		return this.type == MapAnnotationType.RGC;
	}
	
	public final boolean isCurrentLocation() {
		return this.type == MapAnnotationType.CURRENT_LOCATION;
	}
	
	@Override
	protected final Bitmap createBitmap() {
		this.lastNightMode = selected;
		if (isRecommendation()) {
			// A selected recommendation is raised by 0.01, and zIndex follows it.
			this.zOffset = selected ? 0.01 : 0.0;
			this.zIndex = this.zOffset;
		}
		
		// The value stored in spriteSize is a drawable resource id, which the decode below reads.
		// HOME and WORK have their own icons; DEFAULT and CURRENT_LOCATION fall to the
		// category-based list icon.
		switch (type) {
		case ADS:
			spriteSize = PlaceUtils.getPoiAdIcon(selected);
			break;
		case RECOMMENDATION:
			spriteSize = PlaceUtils.getSmallPoiIcon(searchResult.toEntity().categories, selected);
			break;
		case FAV:
			spriteSize = PlaceUtils.getFavesIcon(selected);
			break;
		case HOME:
			spriteSize = PlaceUtils.getHomeIcon(selected);
			break;
		case WORK:
			spriteSize = PlaceUtils.getWorkIcon(selected);
			break;
		case RGC:
			spriteSize = R.drawable.rgc_icon;
			break;
		default:
			spriteSize = PlaceUtils.getPoiListIcon(searchResult.toEntity().categories, selected);
			break;
		}
		bitmap = BitmapFactory.decodeResource(activity.getResources(), spriteSize);
		// Integer scaling by 160/360: a 90 px bitmap gives 90 * 160 / 360 = 40.
		width = bitmap.getWidth() * 160 / 360;
		height = bitmap.getHeight() * 160 / 360;
		return bitmap;
	}

	@Override
	public final int getCategoryType() {
		return isRecommendation() ? CategoryType.RECOMMENDATION : super.getCategoryType();
	}

	@Override
	public final boolean onTouch(int screenX, int screenY, int touchState) {
		return false;
	}

	@Override
	public final boolean needsRedraw() {
		// True only after selection has changed since the last bitmap.
		return lastNightMode != selected;
	}
	
	protected GLMapDashboardPOIAnnotation(Parcel source) {
		super(source);
		// valueOf throws if the parcel holds a name that is not a MapAnnotationType constant.
		type = MapAnnotationType.valueOf(source.readString());
		searchResult = (CommonSearchResult) source.readParcelable(Entity.class.getClassLoader());
	}
	
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeString(type.name());
		dest.writeParcelable(searchResult, flags);
	}

	public static final Parcelable.Creator<GLMapDashboardPOIAnnotation> CREATOR = new GLMapDashboardPOIAnnotationCreator();

	/**
	 * Returns the entity id, or null when there is no result or no entity.
	 */
	public final String getAddress() {
		return searchResult != null && searchResult.toEntity() != null ? searchResult.toEntity().entityId : null;
	}
}
