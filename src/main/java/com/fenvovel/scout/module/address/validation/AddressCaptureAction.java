/*
 * Action names passed as strings to runAction and parsed back with valueOf.
 */
package com.fenvovel.scout.module.address.validation;

enum AddressCaptureAction
{
	requestAddressValidation,
	syncBackend;
}
