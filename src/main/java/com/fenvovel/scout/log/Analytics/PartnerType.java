package com.fenvovel.scout.log.Analytics;

/**
 * Defines constants that specify the type of partner associated with the app
 * session.
 * 
 *
 */
public enum PartnerType {

	/** this is anonymous user */
	Anonymous("ANONYMOUS"),

	/** this is ATT ptn */
	AttPtn("ATT_PTN"),

	/** this is USCC ptn */
	UsccPtn("USCC_PTN");

	private String label;

	/**
	 * Constructor with a param.
	 * 
	 * @param label
	 *            the label when the enum object is initialized.
	 */
	PartnerType(String label) {
		this.label = label;
	}

	/**
	 * Get the type string.
	 * 
	 * @return type string
	 */
	@Override
	public final String toString() {
		// Returns the upper-case label such as "ATT_PTN", not the constant name "AttPtn".
		return this.label;
	}

	/**
	 * Get the enum object by the string.
	 * 
	 * @param label
	 *            the type string.
	 * @return the enum object.
	 */
	public static PartnerType fromString(String label) {
		// Matching ignores case, and a null or unknown label falls back to Anonymous instead of
		// throwing.
		if (label != null) {
			for (PartnerType p : PartnerType.values()) {
				if (label.equalsIgnoreCase(p.label)) {
					return p;
				}
			}
		}
		return Anonymous;
	}

}
