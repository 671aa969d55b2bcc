/*
 * Public enum whose only constant is phoneNumber; it carries no fields or methods.
 */
package com.fenvovel.scout.module;

public enum PhoneNumberField {
    phoneNumber;
}
