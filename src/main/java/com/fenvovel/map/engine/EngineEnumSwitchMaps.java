/*
 * Builds static lookup tables, one per enum-like type, that turn a value into a small case number
 * starting at 1. Each table is sized by its type's values().length and filled once, when the class
 * is first loaded. Slots that are never assigned stay 0, a number no listed value receives. The
 * InteractionMode, DayNightMode, VehicleIconType, ViewMode and CameraMode tables are keyed by
 * ordinal(). The EngineViewState and EngineRenderState tables are keyed by a constant minus one.
 */
package com.fenvovel.map.engine;

final class EngineEnumSwitchMaps {
	/**
	 * Indexed by InteractionMode ordinal; for example, the slot for pan holds 4 and the slot for
	 * zoom holds 7.
	 */
	static final int[] $SwitchMap$com$fenvovel$map$engine$InteractionMode = new int[
			InteractionMode.values().length];
	static final int[] $SwitchMap$com$fenvovel$map$engine$EngineViewState;
	static final int[] $SwitchMap$com$fenvovel$map$engine$DayNightMode;
	static final int[] $SwitchMap$com$fenvovel$map$engine$VehicleIconType;
	static final int[] $SwitchMap$com$fenvovel$map$engine$ViewMode;
	static final int[] $SwitchMap$com$fenvovel$map$engine$CameraMode;
	static final int[] $SwitchMap$com$fenvovel$map$engine$EngineRenderState;

	static {
		// Each store sits in its own try, so a constant missing at run time (NoSuchFieldError)
		// leaves only its own slot at 0 while the remaining entries are still filled.
		try {
			$SwitchMap$com$fenvovel$map$engine$InteractionMode[InteractionMode.auto.ordinal()] = 1;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$fenvovel$map$engine$InteractionMode[InteractionMode.panAndZoomAndRotate.ordinal()] = 2;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$fenvovel$map$engine$InteractionMode[InteractionMode.panAndZoomAndTilt.ordinal()] = 3;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$fenvovel$map$engine$InteractionMode[InteractionMode.pan.ordinal()] = 4;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$fenvovel$map$engine$InteractionMode[InteractionMode.invalid.ordinal()] = 5;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$fenvovel$map$engine$InteractionMode[InteractionMode.panAndZoom.ordinal()] = 6;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$fenvovel$map$engine$InteractionMode[InteractionMode.zoom.ordinal()] = 7;
		} catch (NoSuchFieldError e) {}
		// Allocated inside the static block, between fills, so that each blank final table is
		// assigned exactly once before the block ends.
		$SwitchMap$com$fenvovel$map$engine$EngineViewState = new int[EngineViewState.values().length];
		try {
			// Keyed by the constant minus one rather than by an ordinal, so these constants must
			// run from 1 up to values().length. An index outside that range is not caught and
			// would fail class initialization. For example, if SECOND were 2, slot 1 would receive
			// case 1.
			$SwitchMap$com$fenvovel$map$engine$EngineViewState[EngineViewState.SECOND - 1] = 1;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$fenvovel$map$engine$EngineViewState[EngineViewState.FOURTH - 1] = 2;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$fenvovel$map$engine$EngineViewState[EngineViewState.FIRST - 1] = 3;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$fenvovel$map$engine$EngineViewState[EngineViewState.THIRD - 1] = 4;
		} catch (NoSuchFieldError e) {}
		// Only day and night are mapped; any other DayNightMode slot stays 0.
		$SwitchMap$com$fenvovel$map$engine$DayNightMode = new int[DayNightMode.values().length];
		try {
			$SwitchMap$com$fenvovel$map$engine$DayNightMode[DayNightMode.day.ordinal()] = 1;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$fenvovel$map$engine$DayNightMode[DayNightMode.night.ordinal()] = 2;
		} catch (NoSuchFieldError e) {}
		$SwitchMap$com$fenvovel$map$engine$VehicleIconType = new int[VehicleIconType.values().length];
		try {
			$SwitchMap$com$fenvovel$map$engine$VehicleIconType[VehicleIconType.car.ordinal()] = 1;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$fenvovel$map$engine$VehicleIconType[VehicleIconType.sprite.ordinal()] = 2;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$fenvovel$map$engine$VehicleIconType[VehicleIconType.disable.ordinal()] = 3;
		} catch (NoSuchFieldError e) {}
		$SwitchMap$com$fenvovel$map$engine$ViewMode = new int[ViewMode.values().length];
		try {
			$SwitchMap$com$fenvovel$map$engine$ViewMode[ViewMode.m2dHeadingUp.ordinal()] = 1;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$fenvovel$map$engine$ViewMode[ViewMode.m2dNorthUp.ordinal()] = 2;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$fenvovel$map$engine$ViewMode[ViewMode.m3dHeadingUp.ordinal()] = 3;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$fenvovel$map$engine$ViewMode[ViewMode.m3dNorthUp.ordinal()] = 4;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$fenvovel$map$engine$ViewMode[ViewMode.m2d.ordinal()] = 5;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$fenvovel$map$engine$ViewMode[ViewMode.m3d.ordinal()] = 6;
		} catch (NoSuchFieldError e) {}
		$SwitchMap$com$fenvovel$map$engine$CameraMode = new int[CameraMode.values().length];
		try {
			$SwitchMap$com$fenvovel$map$engine$CameraMode[CameraMode.followVehicle.ordinal()] = 1;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$fenvovel$map$engine$CameraMode[CameraMode.panAndZoom.ordinal()] = 2;
		} catch (NoSuchFieldError e) {}
		// Only EngineRenderState.SECOND receives a case number; every other slot of this table
		// stays 0.
		$SwitchMap$com$fenvovel$map$engine$EngineRenderState = new int[EngineRenderState.values().length];
		try {
			$SwitchMap$com$fenvovel$map$engine$EngineRenderState[EngineRenderState.SECOND - 1] = 1;
		} catch (NoSuchFieldError e) {}
	}
}
