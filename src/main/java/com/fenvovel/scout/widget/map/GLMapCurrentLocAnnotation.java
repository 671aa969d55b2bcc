/*
 * Renders the current-location dot layout into a bitmap for the map engine. It starts at the
 * location service's last fix, or at a fresh LatLon when there is no fix. setMode swaps the dot
 * image and its square size for 2D, 3D or any other mode; a call must come before createBitmap to
 * show in the next bitmap. The annotation ignores touches, and needsRedraw and needsRefresh both
 * always return true.
 */
package com.fenvovel.scout.widget.map;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Location;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.fenvovel.app.android.cingular.R;
import com.fenvovel.core.gps.LocationService;
import com.fenvovel.foundation.vo.LatLon;
import com.fenvovel.map.engine.CategoryType;
import com.fenvovel.map.engine.GestureType;
import com.fenvovel.map.engine.LayerType;

public class GLMapCurrentLocAnnotation extends GLMapScreenAnnotation {
	private View panel;
	private ImageView locIcon;
	
	public GLMapCurrentLocAnnotation(Activity activity) {
		super(activity);
		panel = LayoutInflater.from(activity).inflate(R.layout.dashboard_curr_loc_annotation, null);
		// The location service may not have a fix yet; coordinates are copied only when a location exists.
		Location l = LocationService.getInstance().getLocation();
		// When there is no fix, the position stays at whatever a new LatLon holds.
		LatLon ll = new LatLon();
		if (l != null) {
			ll.lat = l.getLatitude();
			ll.lon = l.getLongitude();
		}
		// location and latLon refer to the same LatLon object.
		location = ll;
		latLon = location;
		
		locIcon = (ImageView)panel.findViewById(R.id.currentLocIcon);
	}
	
	public final void setMode(int m) {
		// The 2D mode and any mode that is neither 2D nor 3D use the same icon dimension; only the
		// drawable differs between them.
		if (m == MapViewMode.MODE_2D) {
			FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
					panel.getResources().getDimensionPixelOffset(R.dimen.dashboard0CurrentLocIconWidth), panel.getResources()
							.getDimensionPixelOffset(R.dimen.dashboard0CurrentLocIconWidth));
			locIcon.setLayoutParams(params);
			locIcon.setImageResource(R.drawable.current_loc_dot_2d);
		} else if (m == MapViewMode.MODE_3D) {
			FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
					panel.getResources().getDimensionPixelOffset(R.dimen.movingMap0Find0ItemLayoutHeight), panel.getResources()
						.getDimensionPixelOffset(R.dimen.movingMap0Find0ItemLayoutHeight));
			locIcon.setLayoutParams(params);
			locIcon.setImageResource(R.drawable.current_loc_dot_3d);
		} else {
			FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
					panel.getResources().getDimensionPixelOffset(R.dimen.dashboard0CurrentLocIconWidth), panel.getResources()
							.getDimensionPixelOffset(R.dimen.dashboard0CurrentLocIconWidth));
			locIcon.setLayoutParams(params);
			locIcon.setImageResource(R.drawable.current_loc_dot);
		}
	}
	
	@Override
	protected final Bitmap createBitmap() {
		// The UNSPECIFIED measure gives the layout's natural size, which sets the bitmap
		// dimensions.
		panel.measure(0, 0);
		width = panel.getMeasuredWidth();
		height = panel.getMeasuredHeight();
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		Canvas c = new Canvas(bitmap);
		panel.layout(0, 0, width, height);
		panel.draw(c);
		
		return bitmap;
	}

	@Override
	public final int getLayerType() {
		return LayerType.ANNOTATION;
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
		return GestureType.CURRENT_LOCATION;
	}

	@Override
	public final int getCategoryType() {
		return CategoryType.POI;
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
	public final boolean needsRefresh() {
		// needsRefresh simply delegates, so it is true as well.
		return needsRedraw();
	}

	@Override
	public final boolean needsRedraw() {
		// Returns true on every call, whatever the state.
		return true;
	}
}
