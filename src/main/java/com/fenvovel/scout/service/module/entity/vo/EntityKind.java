package com.fenvovel.scout.service.module.entity.vo;

/**
 * The kind of entity
 */
public enum EntityKind {
	/**
	 * Address entity
	 */
	Address(1),
	/**
	 * POI entity.
	 */
	POI(10),
	/**
	 * Event entity.
	 */
	Event(20);

	private final int code;

	EntityKind(int v) {
		code = v;
	}

	/**
	 * Get the code value of EntityKind
	 */
	public final int value() {
		return code;
	}

	/**
	 * Map a code value to its kind; unmatched codes give null.
	 */
	public static EntityKind valueOf(int v) {
		EntityKind kind;
		switch (v) {
			case 1:
				kind = Address;
				break;
			case 10:
				kind = POI;
				break;

			case 20:
				kind = Event;
				break;
			// Unlike EntitySearchType.valueOf, an unmatched code gives null here, so callers must
			// check for it.
			default:
				kind = null;
				break;

		}
		return kind;
	}

	/**
	 * Matching ignores case, and null or any other unmatched text gives POI, never null.
	 */
	public static EntityKind fromString(String str) {
		// The first test is covered by the case-insensitive second one.
		if ("POI".equals(str) || "Poi".equalsIgnoreCase(str)) {
			return POI;
		} else if ("Address".equalsIgnoreCase(str)) {
			return Address;
		} else if ("Event".equalsIgnoreCase(str)) {
			return Event;
		}
		return POI;
	}
}
