/*
 * Collects the kinds in one array so a stored index maps back to a kind; for example, index 1
 * gives getTypes()[1], LIST (2).
 */
package com.fenvovel.scout.module;

/**
 * Kinds of dialog AlertDialogFragment builds. The values start at 1; the arguments hold the
 * value minus one, an index into getTypes().
 */
final class DialogType {
    static final int ALERT = 1;
    static final int LIST = 2;
    static final int PROGRESS = 3;

    private DialogType() {
    }

    static int[] getTypes() {
        return new int[] { ALERT, LIST, PROGRESS };
    }
}
