/*
 * Map annotation that inflates an address panel, fills it from an Entity and a drive label, and
 * renders it into a bitmap for the map engine. On the first createBitmap call it also records a
 * touch rectangle, in panel pixels, as the tag of each tappable view and stores those views in
 * panelViews. onTouch tests screen points against these rectangles, so it finds nothing until a
 * bitmap has been created. Touches set a pressed state and toggle a like state. needsRedraw
 * compares both with the values captured at the last createBitmap call, which tells the engine
 * when the bitmap is stale.
 */
package com.fenvovel.scout.widget.map;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvovel.app.android.cingular.R;
import com.fenvovel.map.engine.CategoryType;
import com.fenvovel.map.engine.GLMapAnnotation;
import com.fenvovel.map.engine.GestureType;
import com.fenvovel.map.engine.LayerType;
import com.fenvovel.scout.service.module.entity.vo.Entity;

import java.util.ArrayList;

public class GLMapAddressAnnotation extends GLMapAnnotation {
	private View panel;
	private boolean liked;
	private boolean pressed;
	private String driveLabel;
	private Entity entity;
	/**
	 * Each view here carries a Rect tag that onTouch reads; the list is filled once and never
	 * cleared.
	 */
	private ArrayList<View> panelViews = new ArrayList<View>();
	/**
	 * Reset to -1 at the start of each onTouch and set only on a TOUCH_UP that hits a view.
	 */
	private int pressedViewId;
	/**
	 * When true, setSelected always passes false to the superclass, and the touch list gets only
	 * the pin icon rectangle.
	 */
	public boolean compact = false;
	/**
	 * wasLiked and wasPressed are snapshots taken by createBitmap for needsRedraw.
	 */
	private boolean wasLiked;
	private boolean wasPressed;
	
	public GLMapAddressAnnotation(Activity activity) {
		super(activity, 100);
		
		panel = LayoutInflater.from(activity).inflate(R.layout.dashboard0rgc_annotation, null);
		liked = false;
		entity = null;
		// compact is still false here, so the annotation starts out selected.
		setSelected(true);
	}
	
	/**
	 * The address the panel shows (the reverse geocoded current location) and the drive label.
	 */
	public final void setEntity(Entity entity, String driveLabel) {
		this.entity = entity;
		this.driveLabel = driveLabel;
		// A null entity also clears the map position.
		latLon = entity == null ? null : entity.location;
	}

	/** The id of the view the last touch up landed on, or -1. */
	public final int getPressedViewId() {
		return pressedViewId;
	}

	@Override
	public final void setSelected(boolean select) {
		if (compact) {
			super.setSelected(false);
		} else {
			super.setSelected(select);
		}
	}
	
	@Override
	protected final Bitmap createBitmap() {
		// Capture the state that this bitmap shows, so that needsRedraw reports only later
		// changes.
		wasLiked = liked;
		wasPressed = pressed;
		
		TextView routeNameTV = (TextView)panel.findViewById(R.id.dashboard0RgcPanelRoadName);
		routeNameTV.setText(entity == null ? "" : entity.displayAddress.street.formattedName);
		
		TextView cityTV = (TextView)panel.findViewById(R.id.dashboard0RgcPanelCity);
		cityTV.setText(entity == null ? "" : entity.displayAddress.city);
		
		View panelRoot = panel.findViewById(R.id.dashboard0RgcPanelContainer);
		// When not selected, the container is GONE and no longer counts toward the measured panel
		// height.
		panelRoot.setVisibility(selected ? View.VISIBLE : View.GONE);
		
		TextView tw = (TextView)panel.findViewById(R.id.dashboard0RgcDriveText);
		tw.setText(driveLabel);
		// Measuring with spec 0 (UNSPECIFIED) lets the panel take its natural size. This must run
		// before the rectangles and the bitmap size, which read measured sizes.
		panel.measure(0, 0);
		
		// set up touch-sensitive rectangles
		if (panelViews.size() == 0) {
			if (compact) {
				View iconView = panel.findViewById(R.id.dashboard0RgcPinIcon);
				iconView.setTag(new Rect(0, 0, panel.getMeasuredWidth() + 0, iconView.getMeasuredHeight() + 0));
				panelViews.add(iconView);
				
				panelRoot.setVisibility(View.GONE);
			} else {
				View iconView = panel.findViewById(R.id.dashboard0RgcPinIcon);
				View addressView = panel.findViewById(R.id.dashboard0RgcPanelAddress);
				// The pin rectangle spans the full panel width and the icon's height, starting at
				// the top.
				iconView.setTag(new Rect(0, 0, panel.getMeasuredWidth() + 0, iconView.getMeasuredHeight() + 0));
				panelViews.add(iconView);
				
				// Rows are stacked below the icon and the address. For example, with icon 40,
				// address 30 and drive 50, the drive rectangle covers y 70 to 120 and the share
				// row starts at 120.
				int offsetHeight = iconView.getMeasuredHeight() + addressView.getMeasuredHeight() + 0;
				View driveItem = panel.findViewById(R.id.dashboard0RgcPanelDrive);
				driveItem.setTag(new Rect(0, offsetHeight, driveItem.getMeasuredWidth() + 0, driveItem.getMeasuredHeight()
						+ offsetHeight));
				panelViews.add(driveItem);
				offsetHeight += driveItem.getMeasuredHeight();
				View shareLocationItem = panel.findViewById(R.id.dashboard0RgcPanelShareLocation);
				shareLocationItem.setTag(new Rect(0, offsetHeight, shareLocationItem.getMeasuredWidth() + 0, shareLocationItem.getMeasuredHeight()
						+ offsetHeight));
				panelViews.add(shareLocationItem);
				offsetHeight += shareLocationItem.getMeasuredHeight();
				View likeItem = panel.findViewById(R.id.dashboard0RgcPanelLike);
				if (liked) {
					ImageView iv = (ImageView)likeItem.findViewById(R.id.dashboard0RgcLikeIcon);
					iv.setImageDrawable(panel.getContext().getResources().getDrawable(R.drawable.dashboard_panel_unlike_icon));
				} else {
					ImageView iv = (ImageView)likeItem.findViewById(R.id.dashboard0RgcLikeIcon);
					iv.setImageDrawable(panel.getContext().getResources().getDrawable(R.drawable.dashboard_panel_like_icon));
				}
				likeItem.setTag(new Rect(0, offsetHeight, likeItem.getMeasuredWidth() + 0, likeItem.getMeasuredHeight()
						+ offsetHeight));
				// Like is tappable only when the entity has a non-empty entityId, because onTouch
				// skips disabled views.
				likeItem.setEnabled(hasAddress());
				panelViews.add(likeItem);
			}
		} else {
			// On later calls, only the like row's enabled state and icon are refreshed.
			if (!compact) {
				View likeItem = panel.findViewById(R.id.dashboard0RgcPanelLike);
				likeItem.setEnabled(hasAddress());
				if (liked) {
					ImageView iv = (ImageView)likeItem.findViewById(R.id.dashboard0RgcLikeIcon);
					iv.setImageDrawable(panel.getContext().getResources().getDrawable(R.drawable.dashboard_panel_unlike_icon));
				} else {
					ImageView iv = (ImageView)likeItem.findViewById(R.id.dashboard0RgcLikeIcon);
					iv.setImageDrawable(panel.getContext().getResources().getDrawable(R.drawable.dashboard_panel_like_icon));
				}
			}
		}
		
		width = panel.getMeasuredWidth();
		height = panel.getMeasuredHeight();
		// The bitmap size follows the current measurement, so hiding the container gives a shorter
		// bitmap.
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		Canvas c = new Canvas(bitmap);
		// Layout before draw places the children at their measured positions on the canvas.
		panel.layout(0, 0, width, height);
		panel.draw(c);
		
		return bitmap;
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
	public final int getLayerType() {
		return LayerType.ANNOTATION;
	}

	@Override
	public final int getGestureType() {
		return GestureType.ADDRESS_PANEL;
	}

	@Override
	public final int getCategoryType() {
		return CategoryType.ADDRESS;
	}
	
	private boolean hasAddress() {
		return entity != null && !(TextUtils.isEmpty(entity.entityId));
	}
	
	private void setViewPressed(View v, boolean p) {
		ImageView iconView = null;
		switch (v.getId()) {
		case R.id.dashboard0RgcPanelLike:
			iconView = (ImageView)v.findViewById(R.id.dashboard0RgcLikeIcon);
			break;
		case R.id.dashboard0RgcPanelShareLocation:
			iconView = (ImageView)v.findViewById(R.id.dashboard0RgcShareLocationIcon);
			break;
		case R.id.dashboard0RgcPanelDrive:
			iconView = (ImageView)v.findViewById(R.id.dashboard0RgcDriveIcon);
			break;
		}
		if (iconView != null) {
			iconView.setPressed(p);
			// Only the like, share and drive rows change the pressed flag; the pin icon falls
			// through the switch and leaves it as it was.
			pressed = p;
		}
	}

	@Override
	public final boolean isTouchable() {
		return true;
	}

	@Override
	public final boolean hitTest(int screenX, int screenY, int touchState) {
		return onTouch(screenX, screenY, touchState);
	}

	@Override
	public final boolean onTouch(int screenX, int screenY, int touchState) {
		// This local value is the return value; it hides the selected field, which the test below
		// reads through this.selected.
		boolean selected = false;
		pressedViewId = -1;
		View pressedView = null;
		if (this.selected) {
			for (View v: panelViews) {
				if (v.getVisibility() == View.VISIBLE && v.isEnabled()) {
					Rect r = (Rect)v.getTag();
					// screenY is subtracted from the panel height, turning a y that counts up from
					// the panel's bottom into a top-down panel coordinate. For example, height 200
					// and screenY 150 give y 50.
					if (r.contains(screenX, panel.getMeasuredHeight() - screenY)) {
						pressedView = v;
						break;
					}
				}
			}
		}
		
		if (pressedView != null) {
			// A hit returns true for DOWN, UP and DISMISSED; any other touch state returns false.
			switch (touchState) {
			case GLMapAnnotation.TOUCH_DOWN:
				selected = true;
				setViewPressed(pressedView, true);
				break;
			case GLMapAnnotation.TOUCH_UP:
				selected = true;
				pressedViewId = pressedView.getId();
				setViewPressed(pressedView, false);
				// On UP, the like state flips and its icon changes at once; needsRedraw then sees
				// liked differ from wasLiked.
				if (pressedView.getId() == R.id.dashboard0RgcPanelLike) {
					liked = !liked;
					if (liked) {
						ImageView iv = (ImageView)pressedView.findViewById(R.id.dashboard0RgcLikeIcon);
						iv.setImageDrawable(panel.getContext().getResources().getDrawable(R.drawable.dashboard_panel_unlike_icon));
					} else {
						ImageView iv = (ImageView)pressedView.findViewById(R.id.dashboard0RgcLikeIcon);
						iv.setImageDrawable(panel.getContext().getResources().getDrawable(R.drawable.dashboard_panel_like_icon));
					}
				}
				break;
			case GLMapAnnotation.TOUCH_DISMISSED:
				selected = true;
				setViewPressed(pressedView, false);
				break;
			}
		}
		
		return selected;
	}

	@Override
	public final boolean needsRedraw() {
		return wasLiked != liked || wasPressed != pressed;
	}
	
	public final int getPanelHeight() {
		View root = panel.findViewById(R.id.dashboard0RgcPanelContainer);
		// Returns 0 if the container is missing; otherwise it gives the height from the last
		// measure.
		return root != null ? root.getMeasuredHeight() : 0;
	}
}
