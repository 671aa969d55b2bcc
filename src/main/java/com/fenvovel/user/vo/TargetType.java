/*
 * Renaming ENTITY makes valueOf throw IllegalArgumentException on names stored earlier.
 */
package com.fenvovel.user.vo;

/**
 * Kind of object an item points at; the stored name is read back with valueOf.
 */
public enum TargetType
{
	ENTITY
}
