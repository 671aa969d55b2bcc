/*
 * Package-private enum with two constants, phoneNumber and activationCode, usable only inside this
 * package.
 */
package com.fenvovel.scout.module.login.phonenumber;

enum PhoneNumberExtra {
  phoneNumber,
  activationCode
}
