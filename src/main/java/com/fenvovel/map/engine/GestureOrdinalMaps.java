/*
 * Builds three static tables, for GestureType, EngineOption and EngineStatus, each indexed by a
 * constant minus one and holding a case number from 1 upward. They are filled once, when the class
 * loads. GestureCodeMapper reads the GestureType table to choose its switch branch.
 */
package com.fenvovel.map.engine;

final class GestureOrdinalMaps {
	/**
	 * Sized by GestureType.values().length, so the largest constant must not exceed that count;
	 * slots never assigned stay 0.
	 */
	static final int[] $SwitchMap$com$fenvovel$map$engine$GestureType = new int[GestureType
			.values().length];
	static final int[] $SwitchMap$com$fenvovel$map$engine$EngineOption;
	static final int[] $SwitchMap$com$fenvovel$map$engine$EngineStatus;

	static {
		// Each store has its own try, so a constant absent at run time (NoSuchFieldError) skips
		// only that slot. An out-of-range index is not caught and fails class initialization.
		try {
			$SwitchMap$com$fenvovel$map$engine$GestureType[GestureType.NO_CODE - 1] = 1;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$fenvovel$map$engine$GestureType[GestureType.CODE_1 - 1] = 2;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$fenvovel$map$engine$GestureType[GestureType.CODE_5 - 1] = 3;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$fenvovel$map$engine$GestureType[GestureType.CODE_0 - 1] = 4;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$fenvovel$map$engine$GestureType[GestureType.CODE_3 - 1] = 5;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$fenvovel$map$engine$GestureType[GestureType.CODE_2 - 1] = 6;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$fenvovel$map$engine$GestureType[GestureType.CODE_4 - 1] = 7;
		} catch (NoSuchFieldError e) {}
		// DEFAULT_CODE gets case 8, which has no branch in gestureToCode, so that method returns
		// its default of 32 for it.
		try {
			$SwitchMap$com$fenvovel$map$engine$GestureType[GestureType.DEFAULT_CODE - 1] = 8;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$fenvovel$map$engine$GestureType[GestureType.CODE_37 - 1] = 9;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$fenvovel$map$engine$GestureType[GestureType.CODE_42 - 1] = 10;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$fenvovel$map$engine$GestureType[GestureType.CODE_6 - 1] = 11;
		} catch (NoSuchFieldError e) {}
		// Case numbers do not follow constant order. For example, the slot for THIRD holds 1,
		// SECOND holds 2 and FIRST holds 3, then FOURTH to NINTH hold 4 to 9.
		$SwitchMap$com$fenvovel$map$engine$EngineOption = new int[EngineOption.values().length];
		try {
			$SwitchMap$com$fenvovel$map$engine$EngineOption[EngineOption.THIRD - 1] = 1;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$fenvovel$map$engine$EngineOption[EngineOption.SECOND - 1] = 2;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$fenvovel$map$engine$EngineOption[EngineOption.FIRST - 1] = 3;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$fenvovel$map$engine$EngineOption[EngineOption.FOURTH - 1] = 4;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$fenvovel$map$engine$EngineOption[EngineOption.FIFTH - 1] = 5;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$fenvovel$map$engine$EngineOption[EngineOption.SIXTH - 1] = 6;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$fenvovel$map$engine$EngineOption[EngineOption.SEVENTH - 1] = 7;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$fenvovel$map$engine$EngineOption[EngineOption.EIGHTH - 1] = 8;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$fenvovel$map$engine$EngineOption[EngineOption.NINTH - 1] = 9;
		} catch (NoSuchFieldError e) {}
		// Also permuted: SECOND maps to 1, FIRST to 2, FIFTH to 3, FOURTH to 4, THIRD to 5 and
		// SIXTH to 6.
		$SwitchMap$com$fenvovel$map$engine$EngineStatus = new int[EngineStatus.values().length];
		try {
			$SwitchMap$com$fenvovel$map$engine$EngineStatus[EngineStatus.SECOND - 1] = 1;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$fenvovel$map$engine$EngineStatus[EngineStatus.FIRST - 1] = 2;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$fenvovel$map$engine$EngineStatus[EngineStatus.FIFTH - 1] = 3;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$fenvovel$map$engine$EngineStatus[EngineStatus.FOURTH - 1] = 4;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$fenvovel$map$engine$EngineStatus[EngineStatus.THIRD - 1] = 5;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$fenvovel$map$engine$EngineStatus[EngineStatus.SIXTH - 1] = 6;
		} catch (NoSuchFieldError e) {}
	}
}
