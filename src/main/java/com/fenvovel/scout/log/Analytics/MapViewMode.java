package com.fenvovel.scout.log.Analytics;

/**
 * Defines which mode of map view that the user was in.
 * 
 *
 */
public enum MapViewMode {

	/** Mode of user is 2D */
	Type_2D("2D"),

	/** Mode of user is 3D */
	Type_3D("3D");

	private final String label;

	/**
	 * Constructor with a param.
	 * 
	 * @param label
	 *            the label when the enum object is initialized.
	 */
	MapViewMode(String label) {
		this.label = label;
	}

	/**
	 * Get the type string.
	 * 
	 * @return type string
	 */
	@Override
	public final String toString() {
		// toString gives "2D" or "3D", while name() still gives "Type_2D" or "Type_3D".
		return label;
	}
}
