/*
 * Single holder for the entity configuration. getService hands out the remote search service only
 * after properties has been assigned, and throws IllegalStateException otherwise.
 */
package com.fenvovel.scout.service.module.entity;

public final class EntityConfigHolder {

	private static EntityConfigHolder instance = new EntityConfigHolder();

	public EntityProperties properties;

	private EntityConfigHolder() {
	}

	public static EntityConfigHolder getInstance() {
		return instance;
	}

	public final EntitySearchApi getService() {
		if (properties == null) {
			throw new IllegalStateException(
					"entity service configuration is null, and please init().");
		}

        return EntityRemoteService.getInstance();// remote service

	}

	public static String getBlankName() {
		return "";
	}

	public static String getBlankValue() {
		return "";
	}
}
