/*
 * Traffic-layer annotation that places a TrafficIncident at the incident's location. Its bitmap
 * comes from MapEngineConfig according to the incident type. The annotation is not touchable,
 * rejects every hit test and never asks for a redraw.
 */
package com.fenvovel.scout.widget.map;

import android.app.Activity;
import android.graphics.Bitmap;

import com.fenvovel.map.engine.CategoryType;
import com.fenvovel.map.engine.GLMapAnnotation;
import com.fenvovel.map.engine.GestureType;
import com.fenvovel.map.engine.LayerType;
import com.fenvovel.map.vo.TrafficIncident;
import com.fenvovel.scout.config.lib.MapEngineConfig;

public class GLMapIncidentAnnotation extends GLMapAnnotation {
	public TrafficIncident incident;
	
	public GLMapIncidentAnnotation(Activity activity, TrafficIncident incident) {
		super(activity, 0);
		// The incident must be non-null, since its location is read at once.
		this.incident = incident;
		location = incident.location;
		latLon = location;
	}
	
	
	@Override
	protected final Bitmap createBitmap() {
		MapEngineConfig.getInstance();
		// The icon is chosen only by incidentType.
		return MapEngineConfig.getTrafficIcon(incident.incidentType);
	}

	@Override
	public final int getLayerType() {
		return LayerType.TRAFFIC;
	}

	@Override
	public final Bitmap loadBitmap() {
		return createBitmap();
	}

	@Override
	public final int getLayer() {
		return getLayerType();
	}

	@Override
	public final int getGestureType() {
		return GestureType.INCIDENT;
	}

	@Override
	public final int getCategoryType() {
		return CategoryType.INCIDENT;
	}

	@Override
	public final boolean isTouchable() {
		return false;
	}

	@Override
	public final boolean onTouch(int screenX, int screenY, int touchState) {
		return false;
	}

	@Override
	public final boolean hitTest(int screenX, int screenY, int touchState) {
		return onTouch(screenX, screenY, touchState);
	}

	@Override
	public final boolean needsRedraw() {
		// Returns false on every call, even after the incident field is replaced.
		return false;
	}
}
