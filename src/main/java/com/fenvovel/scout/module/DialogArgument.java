package com.fenvovel.scout.module;

/**
 * <code>DialogArgument</code> is an enum list for organizing DialogArgument . .
 *
 * @see AlertDialogFragment
 */
public enum DialogArgument {

    /**
     * Bundle keys come from the constant names, so renaming a constant breaks dialogs restored
     * from saved arguments.
     */
    tag,                // set if do callback.
    dialogId,           // set dialog id passing to callback.
    /**
     * Holds a zero-based index into DialogType.getTypes(), not the type value.
     */
    dialogType,         // set dialog type.
    alertTitleText,     // set alert dialog title text.
    alertTitle,         // set alert dialog title resource id.
    alertMessageText,   //  set alert dialog message text.
    alertMessage,       // set alert dialog message resource id.
    alertIcon,          // set alert dialog icon.
    alertButtonText,    // set alert dialog button text.
    itemList,           // item list in dialog.
}
