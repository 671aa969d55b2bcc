/*
 * Maps each record state to a fixed integer code (10, 20, 40) and back; any code other than 10 or
 * 20 decodes to RECORD_UNCHANGED.
 */
package com.fenvovel.user;

enum RecordState{
	RECORD_NEW(10), RECORD_UPDATE(20), RECORD_UNCHANGED(40);
	
	private final int code;
	
	private RecordState(final int code) {
		this.code = code;
	}
	
	public final int value() {
		return this.code;
	}
	
	public static RecordState valueOf(final int code) {
        if (code == 10)
            return RecordState.RECORD_NEW;
		if (code == 20)
		    return RecordState.RECORD_UPDATE;
		if (code == 40)
		    return RecordState.RECORD_UNCHANGED;
		return RecordState.RECORD_UNCHANGED;
	}
}
