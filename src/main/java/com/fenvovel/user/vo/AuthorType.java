/*
 * The declared order gives SYSTEM ordinal 0 and USER ordinal 1.
 */
package com.fenvovel.user.vo;

/**
 * Who set a marker: the system (built-in folders) or the user.
 */
public enum AuthorType
{
	SYSTEM,
	USER
}
