package com.fenvovel.scout.module.address.validation;

/**
 * Constant names are read from the type extra.
 */
public enum AddressType
{
	home,
	work
};
