/*
 * Four fuel grades as a plain enum with no codes attached.
 */
package com.fenvovel.scout.service.module.entity.vo;

public enum FuelType {
	Regular, Plus, Premium, Diesel
}
