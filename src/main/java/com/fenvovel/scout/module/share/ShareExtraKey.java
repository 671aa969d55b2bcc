package com.fenvovel.scout.module.share;

/**
 * A class listing all the extra keys used in this module.
 */
public enum ShareExtraKey {
    entity, // The entity that needs to be shared
    s4aTinyUrl, // The tiny URL received from the server
    /**
     * Keys are used as name() strings in Intent extras.
     */
    shareFrom,
    shareProgramClicked,
    isRequestingTinyURL,
    shareItemName;
}
