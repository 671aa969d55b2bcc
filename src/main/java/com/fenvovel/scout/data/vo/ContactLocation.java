package com.fenvovel.scout.data.vo;

/**
 * Parcelled by name() in Contact, so renaming a constant breaks old parcels.
 */
public enum ContactLocation {
    /**
     * Home address
     */
    home,
    /**
     * work address
     */
    work,
    /**
     * Other address
     */
    other
}
