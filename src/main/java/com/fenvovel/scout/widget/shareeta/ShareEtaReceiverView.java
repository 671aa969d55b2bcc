/*
 * Receiver tile for the share-ETA grid: it shows an inflated item layout and keeps a second layout
 * ready for a description popup. A click opens that popup below the tile, or closes it if it is
 * open, and swaps the enable and disable images; ShareEtaTouchListener and detaching from the
 * window also close it through hidePopup. popupWindow is the only record of an open popup, so
 * hidePopup nulls it after dismissing.
 */
package com.fenvovel.scout.widget.shareeta;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.fenvovel.app.android.cingular.R;
import com.fenvovel.scout.app2.ContextManager;

/**
 * View for share eta receiver, shows label with close button during inviting person
 * Shows description when clicking close button.
 */
public class ShareEtaReceiverView extends FrameLayout implements View.OnClickListener {
    /**
     * Non-null only from the click that opens the description until hidePopup; onClick and
     * isPopupShowing read it to choose between opening and closing.
     */
    private PopupWindow popupWindow;
    View gridItemView;
    View popupView;
    Bitmap bitmap;

    public ShareEtaReceiverView(Context context) {
        super(context);
        initView(context);
    }

    /**
     * Gets the text to be shown for receiver
     * @return name of receiver
     */
    public String getLabel() {
        // TextView text may be null, so both getters return an empty string instead.
        CharSequence text = (((TextView)gridItemView.findViewById(R.id.shareEtaReceiverGridItemText)).getText());
        return text != null ? text.toString() : "";
    }

    /**
     * Gets description of receiver
     * @return description
     */
    public String getDesc() {
        CharSequence text = (((TextView)popupView.findViewById(R.id.shareEtaReceiverGridItemDesc)).getText());
        return text != null ? text.toString() : "";
    }


    /** Gets the bitmap to be shown for receiver
     *
     * @return avatar for receiver
     */
    public Bitmap getBitmap() {
        return bitmap;
    }

    /**
     * Removing the tile, including the self-removal at the end of onClick, ends up here, so its
     * popup is dismissed too.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        hidePopup();
    }

    @Override
    public void onClick(View view) {
        ImageView enableImage = (ImageView)gridItemView.findViewById(R.id.shareEtaReceiverGridItemEnableImage);
        ImageView disableImage = (ImageView)gridItemView.findViewById(R.id.shareEtaReceiverGridItemDisableImage);

        if (popupWindow != null && popupWindow.isShowing()) {
            hidePopup();
        } else {
            enableImage.setVisibility(View.GONE);
            disableImage.setVisibility(View.VISIBLE);
            popupView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);

            int w = popupView.getMeasuredWidth();
            // Only a popup at least as wide as the screen is trimmed, by a tenth in integer math:
            // 1200 measured on a 1080 screen becomes 1200 - 120 = 1080.
            if (w >= ContextManager.getInstance().getAppInfo().screenWidth) {
                w -= w / 10;
            }
            int h = popupView.getMeasuredHeight();

            setSelected(true);
            popupView.setSelected(true);

            popupWindow = new PopupWindow(popupView, w, h, false);
            popupWindow.setOutsideTouchable(true);
            popupWindow.setBackgroundDrawable(popupView.getBackground());
            popupWindow.setTouchInterceptor(new ShareEtaTouchListener(this));

            Context context = getContext();
            // Without a context the window is built but not shown, so isPopupShowing stays false
            // and the next click builds a new window.
            if (context != null) {
                int margin = (int)(context.getResources().getDimension(R.dimen.shareEtaInviteReceiverGridItemPopupMarginTop));
                popupWindow.showAsDropDown(this, 0, margin);
            }
        }

        // Runs after the toggle above: a click from the disable image also removes the tile from
        // its parent, which must exist.
        if (view.getId() == R.id.shareEtaReceiverGridItemDisableImage) {
            ViewGroup parent = (ViewGroup)getParent();

            assert parent != null;
            parent.removeView(this);
        }
    }

    private void initView(final Context context) {
        gridItemView = LayoutInflater.from(context).inflate(R.layout.share_eta_receiver_grid_item, null);
        popupView = LayoutInflater.from(context).inflate(R.layout.share_eta_receiver_grid_item_popup, null);

        addView(gridItemView);
    }

    /**
     * Gets whether the view popup message is showing
     * @return true when it is showing description
     */
    public final boolean isPopupShowing() {
        return popupWindow != null && popupWindow.isShowing();
    }

    /**
     * Hides the description for the receiver
     */
    public final void hidePopup() {
        // The images go back to their default pairing on every call, even with no popup, but
        // selection is cleared only when a window is dismissed.
        ImageView enableImage = (ImageView)gridItemView.findViewById(R.id.shareEtaReceiverGridItemEnableImage);
        ImageView disableImage = (ImageView)gridItemView.findViewById(R.id.shareEtaReceiverGridItemDisableImage);

        enableImage.setVisibility(View.VISIBLE);
        disableImage.setVisibility(View.GONE);
        if (popupWindow != null) {
            setSelected(false);

            popupWindow.dismiss();
            popupWindow = null;
        }
    }
}
