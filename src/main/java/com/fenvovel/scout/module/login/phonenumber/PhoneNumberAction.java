/*
 * Package-private enum with two constants, generateValidationCode and sendSms, usable only inside
 * this package.
 */
package com.fenvovel.scout.module.login.phonenumber;

enum PhoneNumberAction {
    generateValidationCode,
    sendSms
}
