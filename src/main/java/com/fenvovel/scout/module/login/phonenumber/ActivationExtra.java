/*
 * Intent extra keys, used by constant name, for the phone number and the expected activation code.
 */
package com.fenvovel.scout.module.login.phonenumber;

enum ActivationExtra {
  phoneNumber,
  activationCode
}
