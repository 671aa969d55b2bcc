package com.fenvovel.scout.log.answers;

/**
 * <code>UpgradeField</code> store the fields.
 *
 */
public enum UpgradeField {
    /** fromVersion */
    fromVersion,

    /** upgradeToVersion */
    upgradeToVersion,

    /** notesCount */
    notesCount,

    /** isUsedNotes */
    isUsedNotes
}
