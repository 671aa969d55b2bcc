/*
 * Three content categories as a plain enum with no codes attached.
 */
package com.fenvovel.scout.service.module.entity.vo;

public enum ContentCategory {
	Tn_Content, ADS, OTHER
}
