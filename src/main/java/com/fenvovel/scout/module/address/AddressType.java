/*
 * The two address slots; AddressCaptureActivity parses one from its type extra by constant name.
 */
package com.fenvovel.scout.module.address;

public enum AddressType
{
	home,
	work
};
