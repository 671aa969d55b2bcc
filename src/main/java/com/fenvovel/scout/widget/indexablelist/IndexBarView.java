/*
 * Draws a vertical column of section titles, each centred across the view's width and spaced
 * evenly between a top and a bottom margin, and tracks touches on it. setIndexSections replaces
 * the titles and asks for a redraw. onDraw and updateSelection both split the measured height
 * minus twice the margin into equal slots, one per section, so a touch y falls into the slot of
 * the title drawn there. A drag starts on ACTION_DOWN inside the bar, follows ACTION_MOVE while
 * dragging, and resets selectedIndex to -1 on ACTION_UP or when it leaves the bar.
 */
package com.fenvovel.scout.widget.indexablelist;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.fenvovel.app.android.cingular.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 该类用于在列表旁绘制索引栏
 * 
 * 
 */
public class IndexBarView extends View {
	private Paint paint;
	/**
	 * Owned copy: setIndexSections clears this list and copies the caller's items into it, so
	 * later changes to the caller's list do not reach the bar.
	 */
	private List<IndexSection> sections = new ArrayList<IndexSection>();
	private float margin;
	protected boolean dragging = false; 
	/**
	 * Slot under the finger during a drag, or -1 when there is none.
	 */
	private int selectedIndex = -1;
	private OnIndexListener listener;
	
	public IndexBarView(Context context) {
		super(context);
		init(context);
	}

	public IndexBarView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public IndexBarView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}
	
	private void init(Context context) {
		setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, (int) context.getResources().getDimension(R.dimen.indexBarWidth)));
		setBackgroundColor(context.getResources().getColor(R.color.indexBarBackground));
		paint = new Paint();
		paint.setColor(context.getResources().getColor(android.R.color.black));
		paint.setAntiAlias(true);
		// Paint text size is in pixels, so titles are 32 px on every screen density.
		paint.setTextSize(32);
		margin = context.getResources().getDimension(R.dimen.indexBarMargin);
	}
	
	public void setIndexSections(List<IndexSection> sections) {
		this.sections.clear();
		this.sections.addAll(sections);
		invalidate();
	}
	
	public void setOnIndexListener(OnIndexListener listener) {
		this.listener = listener;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// With zero sections or only one, nothing is drawn.
		if (sections != null && sections.size() > 1) {
			// Slot height, for example (500 - 2*10) / 4 = 120 for a 500 px tall bar with a 10 px
			// margin and four sections.
			float interval = (getMeasuredHeight() - 2 * margin) / (sections.size());
			// Space left above the text's line height, so that the text sits vertically centred
			// within its slot.
			float paddingTop = (interval - (paint.descent() - paint.ascent())) / 2;
			for (int i = 0; i < sections.size(); i++) {
				float textWidth = paint.measureText(sections.get(i).title);
				float startX = (getMeasuredWidth() - textWidth) / 2;
				// The baseline is the slot top plus the centring padding plus the descent, so that
				// the glyphs fall inside slot i.
				canvas.drawText(sections.get(i).title, startX, margin + i * interval + paddingTop + paint.descent(), paint);
			}
		}
		super.onDraw(canvas);
	}
	
	private boolean isWithinBar(float x, float y) {
		// Only the left edge is tested for x, so any x at or right of the view's own left edge counts as inside.
		return x >= 0 && y >= getTop() && y <= getTop() + getMeasuredHeight();
	}
	
	private void updateSelection(float y) {
		// Uses the same slot height as onDraw: with a 500 px height, a 10 px margin and four
		// sections, y - getTop() = 250 gives (250 - 10) / 120 = 2. A point above the first slot
		// gives a negative value, which the range check below rejects.
		selectedIndex = (int) ((y - getTop() - margin) / ((getMeasuredHeight() - 2 * margin) / (sections.size())));
		if (selectedIndex >= 0 && selectedIndex < sections.size()) {
			sections.get(selectedIndex);
			sections.get(selectedIndex);
		}
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN: {
			// Returning true for a DOWN inside the bar consumes the gesture, so the view then gets
			// the MOVE and UP events that follow.
			if (isWithinBar(event.getX(), event.getY())) {
				dragging = true;
				updateSelection(event.getY());
				return true;
			}
			selectedIndex = -1;
			break;
		}
		case MotionEvent.ACTION_MOVE:
			if (dragging) {
				if (isWithinBar(event.getX(), event.getY())) {
					updateSelection(event.getY());
					return true;
				}
				selectedIndex = -1;
			}
			break;
		case MotionEvent.ACTION_UP:
			if (dragging) {
				dragging = false;
				selectedIndex = -1;
			}
			break;
		}
		// Events outside a drag, and UP events, are left unconsumed.
		return false;
	}
}
