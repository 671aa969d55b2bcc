/*
 * Holds an empty nested permission class and declares no permission constants.
 */
package com.fenvovel.app.android.cingular;

public final class Manifest {

	public static final class permission {
	}
}
