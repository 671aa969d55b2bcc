/*
 * Draws the current-location dashboard panel as a bitmap for the map engine and maps touches on
 * that bitmap back to the panel's buttons. setPanelState chooses what to show, and generateBitmap
 * then toggles the layout's containers, fills in the address text and measures the inflated view.
 * For the expanded states it also records each button's rectangle in its tag and in touchTargets.
 * handleTouch looks touches up in those rectangles, presses icons and reports the last tapped view
 * through getPressedViewId. needsRefresh compares snapshotFlag and the pressed state with the
 * values saved at the last draw, and getAnchorY derives the anchor from the heights measured
 * there.
 */
package com.fenvovel.scout.widget.map;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvovel.app.android.cingular.R;
import com.fenvovel.map.engine.CategoryType;
import com.fenvovel.map.engine.GestureType;
import com.fenvovel.map.engine.LayerType;
import com.fenvovel.map.engine.TouchEventType;
import com.fenvovel.scout.service.module.entity.vo.Entity;

import java.util.ArrayList;

/**
 * Portrait mode annotation.
 *
 */
public class GLMapPortraitIconAnnotation extends GLMapScreenAnnotation {
    /**
     * One flag for whichever icon was last pressed or released through setViewPressed;
     * lastPressedState holds its value at the last draw, and any difference makes needsRefresh
     * return true.
     */
    private boolean pressedState;
    private boolean lastPressedState;
    /**
     * Reset to -1 at the start of every touch, so it only names a view right after an UP that hit
     * a target.
     */
    private int pressedViewId;
    private Entity resumeTripEntity;

    private View rootView;

    private Entity currentEntity;

    /**
     * The snapshotFlag seen by the last generateBitmap; handleTouch uses it to decide whether an
     * UP on the photo deselects the annotation.
     */
    private boolean lastSnapshotFlag;
    private int panelState;
    /**
     * Buttons hit-tested by handleTouch, tried in list order; each one's tag holds its Rect in
     * panel coordinates with y running down from the top. Only generateBitmap and the PHOTO_ONLY
     * state change it.
     */
    private ArrayList<View> touchTargets;

    /**
     * Constructor.
     */
    protected GLMapPortraitIconAnnotation() {
        // Leaves rootView and touchTargets null, so drawing and touch handling need the Activity
        // constructor instead.
        super(null);
    }

    /**
     * The current location panel of the dashboard (layout dashboard_curr_loc_annotation).
     */
    public GLMapPortraitIconAnnotation(Activity activity) {
        super(activity);
        // Inflated without a parent, so its size comes only from the measure(0, 0) calls in
        // generateBitmap; those must run before getAnchorY or handleTouch read measured sizes.
        rootView = LayoutInflater.from(activity).inflate(R.layout.dashboard_curr_loc_annotation, null);
        touchTargets = new ArrayList<View>();
    }

    /**
     * Sets what the panel shows: a PanelState, the address of the current location and, for
     * RESUME_TRIP, the destination of the suspended trip.
     */
    public final void setPanelState(int state, Entity current, Entity resumeTrip) {
        // Only stores the values; the panel changes at the next generateBitmap, and needsRefresh
        // does not look at them, so a state change alone does not request a redraw. resumeTrip
        // must be non-null when state is RESUME_TRIP, because that branch reads its address
        // without checking.
        panelState = state;
        currentEntity = current;
        resumeTripEntity = resumeTrip;
    }

    /** The id of the view the last touch up landed on, or -1. */
    public final int getPressedViewId() {
        return pressedViewId;
    }

    @Override
    public final int getLayer() {
        return getLayerType();
    }

    @Override
    public final Bitmap loadBitmap() {
        return generateBitmap();
    }

    @Override
    public final boolean hitTest(int touchPointX, int touchPointY, int touchEventType) {
        return handleTouch(touchPointX, touchPointY, touchEventType);
    }

    @Override
    public final int getLayerType() {
        return LayerType.PORTRAIT_ICON;
    }

    @Override
    public final int getGestureType() {
        return GestureType.PORTRAIT_ICON;
    }

    @Override
    public final int getCategoryType() {
        return CategoryType.PORTRAIT_ICON;
    }

    @Override
    public final void setSelected(boolean flag) {
        // In these three states the panel can never become selected; in any other state the flag
        // is passed through.
        if (panelState == PanelState.RESUME_TRIP || panelState == PanelState.YOU_ARE_HERE
                || panelState == PanelState.PHOTO_ONLY) {
            super.setSelected(false);
        } else {
            super.setSelected(flag);
        }
    }

    @Override
    protected final Bitmap generateBitmap() {
        // Saved before drawing so needsRefresh stays false until snapshotFlag or pressedState
        // changes again.
        lastSnapshotFlag = snapshotFlag;
        lastPressedState = pressedState;
        View detailInfoContainer = rootView.findViewById(R.id.dashboard0CurrentLocationDetailInfoContainer);
        View resumeTripContainer = rootView.findViewById(R.id.dashboard0CurrentLocationResumeTripPanelContainer);
        View youAreHerePanelContainer = rootView.findViewById(R.id.dashboard0CurrentLocationYouAreHerePanelContainer);
        View setUpHomeWorkContainer = rootView.findViewById(R.id.dashboard0CurrentLocationSetUpHomeWorkContainer);
        View portraitPhotoImage = rootView.findViewById(R.id.dashboard0CurrentLocationPortraitPhoto);
        View portraitPhotoContainer = rootView.findViewById(R.id.dashboard0CurrentLocationPortraitPhotoContainer);
        switch (panelState) {
            case PanelState.DETAIL_INFO:
                //update containers display state
                if (snapshotFlag) {
                    detailInfoContainer.setVisibility(View.VISIBLE);
                } else {
                    detailInfoContainer.setVisibility(View.GONE);
                }
                setUpHomeWorkContainer.setVisibility(View.GONE);
                youAreHerePanelContainer.setVisibility(View.GONE);
                resumeTripContainer.setVisibility(View.GONE);

                TextView roadName = (TextView) rootView.findViewById(R.id.dashboard0RoadName);
                roadName.setText(currentEntity == null ? "" : currentEntity.displayAddress.street.formattedName);

                TextView city = (TextView) rootView.findViewById(R.id.dashboard0City);
                city.setText(currentEntity == null ? "" : currentEntity.displayAddress.city);

                // A measure spec of 0 is UNSPECIFIED, so every view takes its preferred size. This
                // must follow the text and visibility updates so the heights used below match what
                // is drawn.
                rootView.measure(0, 0);

                View btnAddress = rootView.findViewById(R.id.dashboard0PanelAddress);
                View btnMeetMeHere = rootView.findViewById(R.id.dashboard0PanelMeetMeHere);

                // Targets are rebuilt only when the panel is expanded and the list was not already
                // built for this state. A collapsed draw keeps the old list, which handleTouch
                // ignores because it returns early while snapshotFlag is false.
                if (!touchTargets.contains(btnMeetMeHere) && snapshotFlag) {
                    touchTargets.clear();
                    // Rectangles stack down the panel. With a photo 120 high, an address row 60
                    // high and this button 50 high, the photo takes y 0 to 120, the address row is
                    // skipped, the button takes 180 to 230, and the next button starts at 230.
                    int top = 0;
                    // The photo target spans the whole panel width, not only the photo's own
                    // width.
                    portraitPhotoContainer.setTag(new Rect(0, 0,
                            0 + rootView.getMeasuredWidth(), 0 + portraitPhotoContainer.getMeasuredHeight()));
                    touchTargets.add(portraitPhotoContainer);
                    top += portraitPhotoContainer.getMeasuredHeight();
                    top += btnAddress.getMeasuredHeight();
                    btnMeetMeHere.setTag(new Rect(0, top,
                            0 + btnMeetMeHere.getMeasuredWidth(),
                            top + btnMeetMeHere.getMeasuredHeight()));
                    touchTargets.add(btnMeetMeHere);
                    top += btnMeetMeHere.getMeasuredHeight();

                    View btnAdLike = rootView.findViewById(R.id.dashboard0PanelExplore);
                    // Each rebuild resets the like icon to its unlike image.
                    Drawable likeDrawable = rootView.getContext().getResources().getDrawable(R.drawable.dashboard_panel_unlike_icon);
                    ((ImageView) btnAdLike.findViewById(R.id.dashboard0LikeIcon)).setImageDrawable(likeDrawable);
                    btnAdLike.setTag(new Rect(0, top,
                            0 + btnAdLike.getMeasuredWidth(),
                            top + btnAdLike.getMeasuredHeight()));
                    touchTargets.add(btnAdLike);
                    top += btnAdLike.getMeasuredHeight();

                    View btnAdRePort = rootView.findViewById(R.id.dashboard0PanelProfile);
                    btnAdRePort.setTag(new Rect(0, top,
                            0 + btnAdRePort.getMeasuredWidth(),
                            top + btnAdRePort.getMeasuredHeight()));
                    touchTargets.add(btnAdRePort);
                }
                break;
            case PanelState.YOU_ARE_HERE:
                //update container display state
                youAreHerePanelContainer.setVisibility(View.VISIBLE);

                detailInfoContainer.setVisibility(View.GONE);
                setUpHomeWorkContainer.setVisibility(View.GONE);
                resumeTripContainer.setVisibility(View.GONE);

                rootView.measure(0, 0);
                break;
            case PanelState.PHOTO_ONLY:
                // No targets exist in this state, so touches on the photo-only panel are never
                // reported.
                touchTargets.clear();
                //update container display state
                detailInfoContainer.setVisibility(View.GONE);
                setUpHomeWorkContainer.setVisibility(View.GONE);
                youAreHerePanelContainer.setVisibility(View.GONE);
                resumeTripContainer.setVisibility(View.GONE);

                rootView.measure(0, 0);
                break;
            case PanelState.SET_UP_HOME_WORK:
                if (snapshotFlag) {
                    setUpHomeWorkContainer.setVisibility(View.VISIBLE);
                } else {
                    setUpHomeWorkContainer.setVisibility(View.GONE);
                }

                detailInfoContainer.setVisibility(View.GONE);
                youAreHerePanelContainer.setVisibility(View.GONE);
                resumeTripContainer.setVisibility(View.GONE);

                TextView roadNameSetupHomeWork = (TextView) rootView.findViewById(R.id.dashboard0CurrentLocationSetUpHomeWorkRoadName);
                roadNameSetupHomeWork.setText(currentEntity == null ? "" : currentEntity.displayAddress.street.formattedName);

                TextView citySetupHomeWork = (TextView) rootView.findViewById(R.id.dashboard0CurrentLocationSetUpHomeWorkCity);
                citySetupHomeWork.setText(currentEntity == null ? "" : currentEntity.displayAddress.city);

                rootView.measure(0, 0);

                View btnAddressSetupHomeWork = rootView.findViewById(R.id.dashboard0CurrentLocationSetUpHomeWorkPanelAddress);
                View btnSetUpHome = rootView.findViewById(R.id.dashboard0CurrentLocationSetUpHome);

                // Uses the same stacking as the detail panel: the photo, the skipped address row,
                // then the home, work and skip buttons one under another.
                if (!touchTargets.contains(btnSetUpHome) && snapshotFlag) {
                    touchTargets.clear();
                    int top = 0;
                    portraitPhotoContainer.setTag(new Rect(0, 0,
                            0 + rootView.getMeasuredWidth(), 0 + portraitPhotoContainer.getMeasuredHeight()));
                    touchTargets.add(portraitPhotoContainer);
                    top += portraitPhotoContainer.getMeasuredHeight();
                    top += btnAddressSetupHomeWork.getMeasuredHeight();
                    btnSetUpHome.setTag(new Rect(0, top,
                            0 + btnSetUpHome.getMeasuredWidth(),
                            top + btnSetUpHome.getMeasuredHeight()));
                    touchTargets.add(btnSetUpHome);
                    top += btnSetUpHome.getMeasuredHeight();

                    View btnSetUpWork = rootView.findViewById(R.id.dashboard0CurrentLocationSetUpWork);
                    btnSetUpWork.setTag(new Rect(0, top,
                            0 + btnSetUpWork.getMeasuredWidth(),
                            top + btnSetUpWork.getMeasuredHeight()));
                    touchTargets.add(btnSetUpWork);
                    top += btnSetUpWork.getMeasuredHeight();

                    View btnSkip = rootView.findViewById(R.id.dashboard0CurrentLocationSkip);
                    btnSkip.setTag(new Rect(0, top,
                            0 + btnSkip.getMeasuredWidth(),
                            top + btnSkip.getMeasuredHeight()));
                    touchTargets.add(btnSkip);
                }
                break;
            case PanelState.RESUME_TRIP:
                //update container display state
                detailInfoContainer.setVisibility(View.GONE);
                setUpHomeWorkContainer.setVisibility(View.GONE);
                resumeTripContainer.setVisibility(View.VISIBLE);
                youAreHerePanelContainer.setVisibility(View.GONE);

                TextView resumeTripAddressLabel = (TextView) rootView.findViewById(R.id.dashboard0CurrentLocationResumeTripAddressLabel);
                resumeTripAddressLabel.setText(resumeTripEntity.displayAddress.formattedAddress);

                rootView.measure(0, 0);

                View btnAddressResumeTrip = resumeTripContainer.findViewById(R.id.dashboard0CurrentLocationResumeTripContent);
                View btnRemoveResumeTrip = resumeTripContainer.findViewById(R.id.dashboard0CurrentLocationRemoveResumeTrip);

                // Rebuilt whenever either button is missing, whatever snapshotFlag is, because
                // handleTouch accepts touches in this state even when the panel is collapsed.
                if (!touchTargets.contains(btnAddressResumeTrip) || !touchTargets.contains(btnRemoveResumeTrip)) {
                    touchTargets.clear();
                    // Both buttons sit in one row under the photo. With a photo 120 high and a
                    // remove button 80 wide, remove covers x 0 to 80 and the address content
                    // starts at x 80, both from y 120.
                    int top = portraitPhotoContainer.getMeasuredHeight();
                    btnRemoveResumeTrip.setTag(new Rect(0, top,
                            0 + btnRemoveResumeTrip.getMeasuredWidth(),
                            top + btnRemoveResumeTrip.getMeasuredHeight()));
                    btnAddressResumeTrip.setTag(new Rect(btnRemoveResumeTrip.getMeasuredWidth(), top,
                            btnRemoveResumeTrip.getMeasuredWidth() + btnAddressResumeTrip.getMeasuredWidth(),
                            top + btnAddressResumeTrip.getMeasuredHeight()));
                    touchTargets.add(btnAddressResumeTrip);
                    touchTargets.add(btnRemoveResumeTrip);
                }
                break;
        }
        // The measured size becomes both the reported size and the bitmap size; a zero width or
        // height makes Bitmap.createBitmap throw.
        annotationWidth = rootView.getMeasuredWidth();
        annotationHeight = rootView.getMeasuredHeight();
        width = annotationWidth;
        height = annotationHeight;

        Bitmap b = Bitmap.createBitmap(annotationWidth, annotationHeight,
                Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        // Layout must follow measure and precede draw so the children are positioned at the sizes
        // just measured.
        rootView.layout(0, 0, annotationWidth, annotationHeight);
        rootView.draw(c);
        return b;
    }

    private void setViewPressed(View view, boolean flag) {
        // Only the three detail-panel buttons have an icon to press; for the photo, set-up and
        // resume-trip targets nothing changes, including pressedState.
        ImageView iconPressed = null;
        switch (view.getId()) {
            case R.id.dashboard0PanelMeetMeHere:
                iconPressed = (ImageView) view.findViewById(R.id.dashboard0ShareLocationIcon);
                break;
            case R.id.dashboard0PanelExplore:
                iconPressed = (ImageView) view.findViewById(R.id.dashboard0LikeIcon);
                break;
            case R.id.dashboard0PanelProfile:
                iconPressed = (ImageView) view.findViewById(R.id.dashboard0ReportIcon);
                break;
        }
        if (iconPressed != null) {
            iconPressed.setPressed(flag);
            pressedState = flag;
        }
    }

    @Override
    public final boolean isTouchable() {
        return true;
    }

    // Checking onClickEvent to Bubble.
    @Override
    public final boolean handleTouch(int touchPointX, int touchPointY, int touchEventType) {
        boolean isClick = false;
        View selectedView = null;

        pressedViewId = -1;
        // Touches are handled only while the panel is expanded, except in RESUME_TRIP, whose
        // buttons respond either way.
        if (!(snapshotFlag || panelState == PanelState.RESUME_TRIP)) return false;

        for (View view : touchTargets) {
            // Only the target and its direct parent are checked for visibility, and the first
            // match in list order wins.
            if (((View) view.getParent()).getVisibility() == View.VISIBLE && view.getVisibility() == View.VISIBLE) {
                Rect tag = (Rect) view.getTag();
                // Touch y counts up from the bottom of the annotation, so it is flipped against
                // the measured height. With a panel 300 high, touch y 100 becomes 200, which lands
                // in a button spanning 180 to 230.
                if (tag.contains(touchPointX, rootView.getMeasuredHeight() - touchPointY)) {
                    selectedView = view;
                    break;
                }
            }
        }
        if (selectedView != null) {
            switch (touchEventType) {
                case TouchEventType.DOWN:
                    setViewPressed(selectedView, true);
                    break;
                case TouchEventType.CANCEL:
                    setViewPressed(selectedView, false);
                    break;
                case TouchEventType.UP:
                    // If the panel was expanded at the last draw, an UP on the photo calls
                    // setSelected(false) instead of releasing an icon.
                    pressedViewId = selectedView.getId();
                    if (lastSnapshotFlag && pressedViewId == R.id.dashboard0CurrentLocationPortraitPhotoContainer) {
                        setSelected(false);
                    } else {
                        setViewPressed(selectedView, false);
                    }

                    break;
                // Other event types report no click even when they hit a target.
                default:
                    return false;
            }
            isClick = true;
        }
        return isClick;
    }

    @Override
    public final boolean needsRefresh() {
        // Changes of panel state or text are not compared here, so they alone never trigger a
        // redraw.
        return lastSnapshotFlag != snapshotFlag || lastPressedState != pressedState;
    }

    @Override
    public final int getAnchorX() {
        return super.getAnchorX();
    }

    @Override
    public final int getOffsetY() {
        // Returns the same value as getAnchorY, so the offset and the anchor move together as the
        // panel grows.
        return getAnchorY();
    }

    @Override
    public final int getAnchorY() {
        // The measured height of the visible panel container, taken from the last generateBitmap.
        // A collapsed DETAIL_INFO or SET_UP_HOME_WORK panel gives 0, and so does PHOTO_ONLY.
        int offsetY = 0;
        switch (panelState) {
            case PanelState.DETAIL_INFO:
                if (snapshotFlag) {
                    offsetY += rootView.findViewById(R.id.dashboard0CurrentLocationDetailInfoContainer).getMeasuredHeight();
                }
                break;
            case PanelState.YOU_ARE_HERE:
                offsetY += rootView.findViewById(R.id.dashboard0CurrentLocationYouAreHerePanelContainer).getMeasuredHeight();
                break;
            case PanelState.SET_UP_HOME_WORK:
                if (snapshotFlag) {
                    offsetY += rootView.findViewById(R.id.dashboard0CurrentLocationSetUpHomeWorkContainer).getMeasuredHeight();
                }
                break;
            case PanelState.RESUME_TRIP:
                offsetY += rootView.findViewById(R.id.dashboard0CurrentLocationResumeTripPanelContainer).getMeasuredHeight();
                break;
        }
        return offsetY;
    }
}
