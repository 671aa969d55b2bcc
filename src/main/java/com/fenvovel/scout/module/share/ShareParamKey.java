package com.fenvovel.scout.module.share;

/**
 * The parameter keys used in this module.
 */
enum ShareParamKey {
    /**
     * Referred to by name() as a string key.
     */
    title,
    subject,
    content,
    shareProgramClicked,
    entity;
}
