package com.fenvovel.scout.data.vo;

/**
 * Contact parcels these by name(), and custom is the default phoneType.
 */
public enum PhoneType {
    /**
     * Mobile phone
     */
    mobile,
    /**
     * Home phone
     */
    home,
    /**
     * Work phone
     */
    work,
    /**
     * other type
     */
    other,
    /**
     * Customized phone type
     */
    custom;
}
