/*
 * Builds dialog fragments whose whole setup is carried in the argument Bundle. Each factory fills
 * the DialogArgument keys and a dialog type index. onCreateDialog later reads these back and
 * builds an alert, progress or item list dialog. Button presses, list picks and cancels all come
 * back to this object. It looks up a ModuleCallbacks by the stored tag, or falls back to the host
 * activity, and reports the dialog id to it.
 */
package com.fenvovel.scout.module;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;

import com.fenvovel.app.android.cingular.R;
import com.fenvovel.core.lifecycle.BaseFragmentActivity;

/**
 * <code>AlertDialogFragment</code> is utility class to organize AlertDialog for all alert works. This will call dialog
 * implementation. If dialog need adjust, just change this class.
 *
 */
public final class AlertDialogFragment extends BaseFragmentActivity implements DialogInterface.OnClickListener {

    /**
     * New alert dialog.
     *
     * @param dialogType           tag used to look up the callback, may be null.
     * @param dialogId             return dialog id.
     * @param alertTitleText       alert title string if you have.
     * @param alertTitle           alert title resource id.
     * @param alertMessageText     alert message string if you have.
     * @param alertMessage         alert message resource id.
     * @param alertIcon            alert icon picture.
     * @param alertButtonText      alert button text.
     * @param cancelable           support cancelabe select.
     * @return AlertDialogFragment instance with the alert info.
     */
    public static AlertDialogFragment newAlertDialog(String dialogType,
            String dialogId,
            String alertTitleText,
            int alertTitle,
            String alertMessageText,
            int alertMessage,
            Bitmap alertIcon,
            int[] alertButtonText,
            boolean cancelable) {
        AlertDialogFragment frag = new AlertDialogFragment();
        // Supply information for dialogs as arguments;
        Bundle args = new Bundle();
        // The tag key is stored only when one is given, so onClick and onCancel read null and use
        // the host activity as the callback.
        if (dialogType != null) {
            args.putString(DialogArgument.tag.name(), dialogType);
        }
        args.putString(DialogArgument.dialogId.name(), dialogId);
        // The type is stored as a zero-based index (type minus one), and onCreateDialog turns it
        // back into a type through DialogType.getTypes().
        args.putInt(DialogArgument.dialogType.name(), DialogType.ALERT - 1);
        args.putString(DialogArgument.alertTitleText.name(), alertTitleText);
        args.putInt(DialogArgument.alertTitle.name(), alertTitle);
        args.putString(DialogArgument.alertMessageText.name(), alertMessageText);
        args.putInt(DialogArgument.alertMessage.name(), alertMessage);
        // The icon Bitmap goes in as a Parcelable; a null icon leaves the built dialog without an
        // icon.
        args.putParcelable(DialogArgument.alertIcon.name(), alertIcon);
        args.putIntArray(DialogArgument.alertButtonText.name(), alertButtonText);
        frag.setArguments(args);

        // Cancelable is applied directly to the fragment rather than kept in the Bundle.
        frag.setCancelable(cancelable);
        return frag;
    }

    /**
     * Builds a cancelable list dialog with a fixed title and the sortBy item array; onClick passes
     * on the position of the picked item as which.
     */
    public static AlertDialogFragment newSortByDialog(String dialogId) {
        AlertDialogFragment frag = new AlertDialogFragment();
        // Supply information for dialogs as arguments;
        Bundle args = new Bundle();
        args.putString(DialogArgument.dialogId.name(), dialogId);
        args.putInt(DialogArgument.dialogType.name(), DialogType.LIST - 1);
        args.putInt(DialogArgument.alertTitle.name(), R.string.addressMyPlacesSortBy);
        args.putInt(DialogArgument.itemList.name(), R.array.sortBy);
        frag.setArguments(args);

        frag.setCancelable(true);
        return frag;
    }


    /**
     * Builds a progress-style dialog that shows only the given message text; no title, icon or
     * buttons are stored for it.
     */
    public static AlertDialogFragment newMessageDialog(String dialogId,
            String alertMessageText,
            boolean cancelable) {
        AlertDialogFragment frag = new AlertDialogFragment();
        // Supply information for dialogs as arguments;
        Bundle args = new Bundle();
        args.putString(DialogArgument.dialogId.name(), dialogId);
        args.putInt(DialogArgument.dialogType.name(), DialogType.PROGRESS - 1);
        args.putString(DialogArgument.alertMessageText.name(), alertMessageText);
        frag.setArguments(args);

        frag.setCancelable(cancelable);
        return frag;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = getArguments();
        // Reverses the minus-one index stored by the factories to get the dialog type back.
        int dialogTypeIndex = args.getInt(DialogArgument.dialogType.name());
        int dialogType = DialogType.getTypes()[dialogTypeIndex];
        AlertDialog dialog = null;
        // In the alert branch, text values win over resource ids. For example, an empty
        // alertTitleText with alertTitle set shows the resource title, and a zero id with no text
        // leaves the title unset.
        if (dialogType == DialogType.ALERT) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            String alertTitleText = args.getString(DialogArgument.alertTitleText.name());
            int alertTitle = args.getInt(DialogArgument.alertTitle.name());
            if (alertTitleText != null && alertTitleText.length() > 0) {
                builder.setTitle(alertTitleText);
            } else if (alertTitle != 0) {
                builder.setTitle(alertTitle);
            }

            String alertMessageText = args.getString(DialogArgument.alertMessageText.name());
            int alertMessage = args.getInt(DialogArgument.alertMessage.name());
            // The message uses the text when it is non-empty, otherwise the resource id, without
            // the zero check done for the title.
            if (alertMessageText != null && alertMessageText.length() > 0) {
                builder.setMessage(alertMessageText);
            } else {
                builder.setMessage(alertMessage);
            }

            Bitmap alertIcon = (Bitmap) args.getParcelable(DialogArgument.alertIcon.name());
            if (alertIcon != null) {
                builder.setIcon(new BitmapDrawable(getActivity().getResources(), alertIcon));
            }

            int[] alertButtonText = args.getIntArray(DialogArgument.alertButtonText.name());
            if (alertButtonText != null) {
                // The number of buttons follows the array length. One entry gives a positive
                // button, two give positive and negative, and three give positive, neutral and
                // negative in that order. Any other length adds no buttons.
                if (alertButtonText.length == 1) {
                    builder.setPositiveButton(alertButtonText[0], this);
                } else if (alertButtonText.length == 2) {
                    builder.setPositiveButton(alertButtonText[0], this);
                    builder.setNegativeButton(alertButtonText[1], this);
                } else if (alertButtonText.length == 3) {
                    builder.setPositiveButton(alertButtonText[0], this);
                    builder.setNeutralButton(alertButtonText[1], this);
                    builder.setNegativeButton(alertButtonText[2], this);
                }
            }
            // Each branch registers this object for cancel, so a cancel ends in onCancel with the
            // same dialog id.
            builder.setOnCancelListener(this);

            dialog = builder.create();
        } else if (dialogType == DialogType.PROGRESS) {
            // ProgressDialog is a subclass of AlertDialog, so it fits the shared dialog variable;
            // its title is blanked and the cancel listener is set as in the other branches.
            dialog = new ProgressDialog(getActivity());
            dialog.setTitle("");
            dialog.setMessage(args.getString(DialogArgument.alertMessageText.name()));
            // Touches outside the progress dialog do not dismiss it.
            dialog.setCanceledOnTouchOutside(false);
            dialog.setOnCancelListener(this);
        } else if (dialogType == DialogType.LIST) {
            AlertDialog.Builder builder2 = new AlertDialog.Builder(getActivity());
            int alertTitle2 = args.getInt(DialogArgument.alertTitle.name());
            int itemList = args.getInt(DialogArgument.itemList.name());
            builder2.setTitle(alertTitle2);
            // Item taps are reported through onClick with which set to the tapped item's position,
            // for example 0 for the first sortBy entry.
            builder2.setItems(itemList, this);
            builder2.setOnCancelListener(this);

            dialog = builder2.create();
        }

        // Returns null if the stored type matches none of the three branches.
        return dialog;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Bundle args = getArguments();
        String dialogId = args.getString(DialogArgument.dialogId.name());
        String tag = args.getString(DialogArgument.tag.name());

        // With a tag, the host must be a ModuleActivity, and getCallback(tag) is asked first. With
        // no tag or no match, the host activity itself must be a ModuleCallbacks, or the cast
        // throws ClassCastException.
        ModuleCallbacks callback = tag == null ? null : ((ModuleActivity) getActivity()).getCallback(tag);
        if (callback == null) {
            callback = (ModuleCallbacks) getActivity();
        }
        // For buttons, which is one of the DialogInterface BUTTON_ constants, for example -1 for
        // BUTTON_POSITIVE and -2 for BUTTON_NEGATIVE; for list dialogs it is the item position.
        callback.putInt(dialogId, which);
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        Bundle args = getArguments();
        String dialogId = args.getString(DialogArgument.dialogId.name());
        String tag = args.getString(DialogArgument.tag.name());

        ModuleCallbacks callback = tag == null ? null : ((ModuleActivity) getActivity()).getCallback(tag);
        if (callback == null) {
            callback = (ModuleCallbacks) getActivity();
        }
        // A cancel is reported as openScreen with the dialog id instead of putInt, using the same
        // callback lookup as onClick.
        callback.openScreen(dialogId);
    }
}
