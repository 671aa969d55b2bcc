package com.fenvovel.scout.module;

/**
 * The scope of an argument associated with a Fragment.
 */
enum ArgumentScope {
    /**
     * Names the two places a fragment argument can be kept.
     */
    fragment,
    arguments
}
