package com.fenvovel.scout.service.module.entity.vo;

/**
 * The type of entity search
 */
public enum EntitySearchType {

	/**
	 * Perform address search to find address with exact address string specified.
	 */
	ADDRESS_EXACTLY(12221),
	/**
	 * Perform address search to find address with address latitude and longitude coordinate specified.
	 */
	ADDRESS_LATLON(12222),
	/**
	 * Perform address search to find address according to the street, zip code, city, state, etc... specified as multi
	 * input arguments.
	 */
	ADDRESS_MULTI(12220),
	/**
	 * Perform POI search to find POI which is airport related.
	 */
	POI_AIRPORT(12235),
	/**
	 * Perform POI search according to current default location and event type specified in searching request.
	 */
	POI_BY_DEFAULT_LOC(12230),
	/**
	 * Perform entity search to find POI based on location parameters from user input (e.g., address, zip code, etc...)
	 * and Event type.
	 */
	POI_BY_USER_INPUT(12231),
	/**
	 * Perform best matched landmark NPOI.
	 */
	POI_LANDMARK(12232),
	/**
	 * Get additional entity search suggestions.
	 */
	SUGGESTIONS(12240),
	/**
	 * Pre-Define unknown type.
	 */
	UNKNOWN(12299);

	private final int code;

	EntitySearchType(int v) {
		code = v;
	}

	/**
	 * Get the code value of EntitySearchType
	 */
	public final int value() {
		return code;
	}

	/**
	 * Map a code value to its type; unmatched codes give UNKNOWN.
	 */
	public static EntitySearchType valueOf(int v) {
		// This overload takes an int, so it does not clash with the generated valueOf(String),
		// which looks up by constant name.
		EntitySearchType type;
		// Every constant's code must have a case here, or its value() will not map back to it. For
		// example, 12235 gives POI_AIRPORT.
		switch (v) {
			case 12220:
				type = ADDRESS_MULTI;
				break;

			case 12221:
				type = ADDRESS_EXACTLY;
				break;

			case 12222:
				type = ADDRESS_LATLON;
				break;

			case 12230:
				type = POI_BY_DEFAULT_LOC;
				break;

			case 12231:
				type = POI_BY_USER_INPUT;
				break;

			case 12232:
				type = POI_LANDMARK;
				break;

			case 12235:
				type = POI_AIRPORT;
				break;

			case 12240:
				type = SUGGESTIONS;
				break;

			// UNKNOWN's own code, 12299, also lands here, so every unmatched code, including
			// 12299, returns UNKNOWN and never null.
			default:
				type = UNKNOWN;
				break;
		}
		return type;
	}

}
