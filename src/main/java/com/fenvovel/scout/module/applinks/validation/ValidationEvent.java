/*
 * Names the single request EntityValidateFragment runs and matches in its callbacks.
 */
package com.fenvovel.scout.module.applinks.validation;

/**
 * @see EntityValidateFragment
 */
enum ValidationEvent {
    validateAddress
}
