/*
 * Builds two static int tables that turn the ordinal of a LanePattern or TurnType constant into a
 * fixed case number, so a switch can branch on table[value.ordinal()] instead of on the ordinal
 * itself. Both tables are filled once, in the static initializer, when the class is first used,
 * and are only read afterward. Because each slot is found through ordinal() at load time, a
 * constant keeps its case number even if constants in either enum are reordered or added. Any
 * constant not listed keeps the array default of 0, which matches none of the case numbers, all of
 * which start at 1.
 */
package com.fenvovel.scout.module.nav;

import com.fenvovel.map.vo.LanePattern;
import com.fenvovel.map.vo.TurnType;

/**
 * Ordinal lookup tables used by switches over {@link LanePattern} and {@link TurnType}.
 */
public final class NavSwitchMaps {
    /**
     * Indexed by LanePattern ordinal and sized to the enum's full constant count, so a lookup for
     * any constant stays in bounds. The eight listed constants get case numbers 1 through 8, and
     * every other slot stays 0. The array is public and mutable, so any write to it from elsewhere
     * changes how lookups branch.
     */
    public static final int[] $SwitchMap$com$fenvovel$map$vo$LanePattern = new int[LanePattern.values().length];
    /**
     * Indexed by TurnType ordinal and created inside the static block, after the LanePattern table
     * is filled. It gets case numbers 1 through 48 and, being package-private, can only be read
     * from this package.
     */
    static final int[] $SwitchMap$com$fenvovel$map$vo$TurnType;

    static {
        // Each assignment sits in its own try. A constant that is absent from the enum at run time
        // makes its field reference throw NoSuchFieldError, so only that one entry is skipped, the
        // rest of the table is still filled and class loading does not fail.
        try {
            // LP_NONE maps to case 1. If its ordinal is 0, slot 0 holds 1, so a switch reading
            // table[LanePattern.LP_NONE.ordinal()] lands on case 1 wherever the constant sits in
            // the enum.
            $SwitchMap$com$fenvovel$map$vo$LanePattern[LanePattern.LP_NONE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$fenvovel$map$vo$LanePattern[LanePattern.LP_CONTINUE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$fenvovel$map$vo$LanePattern[LanePattern.LP_LEFT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$fenvovel$map$vo$LanePattern[LanePattern.LP_RIGHT.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$fenvovel$map$vo$LanePattern[LanePattern.LP_LEFT_UTURN.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$fenvovel$map$vo$LanePattern[LanePattern.LP_RIGHT_UTURN.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$fenvovel$map$vo$LanePattern[LanePattern.LP_CONTINUE_AND_LEFT.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$fenvovel$map$vo$LanePattern[LanePattern.LP_CONTINUE_AND_RIGHT.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        // Sized from TurnType.values() at this point, so the length follows the enum as loaded at
        // run time rather than the 48 constants listed below; any extra constants keep 0.
        $SwitchMap$com$fenvovel$map$vo$TurnType = new int[TurnType.values().length];
        try {
            // The listed order is alphabetical by constant name, so a constant's case number tells
            // nothing about its ordinal.
            $SwitchMap$com$fenvovel$map$vo$TurnType[TurnType.DESTINATION_AHEAD.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            // Guarded like the LanePattern entries: a missing constant leaves its slot at 0
            // without stopping the remaining assignments.
            $SwitchMap$com$fenvovel$map$vo$TurnType[TurnType.DESTINATION_INCOMPLETE_AHEAD.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$fenvovel$map$vo$TurnType[TurnType.DESTINATION_INCOMPLETE_BACK.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$fenvovel$map$vo$TurnType[TurnType.DESTINATION_INCOMPLETE_HARD_LEFT.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$fenvovel$map$vo$TurnType[TurnType.DESTINATION_INCOMPLETE_HARD_RIGHT.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$fenvovel$map$vo$TurnType[TurnType.DESTINATION_INCOMPLETE_LEFT.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$fenvovel$map$vo$TurnType[TurnType.DESTINATION_INCOMPLETE_RIGHT.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$fenvovel$map$vo$TurnType[TurnType.DESTINATION_INCOMPLETE_SLIGHT_LEFT.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$fenvovel$map$vo$TurnType[TurnType.DESTINATION_INCOMPLETE_SLIGHT_RIGHT.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$fenvovel$map$vo$TurnType[TurnType.DESTINATION_LEFT.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$fenvovel$map$vo$TurnType[TurnType.DESTINATION_RIGHT.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$fenvovel$map$vo$TurnType[TurnType.ENTER_FERRY.ordinal()] = 12;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$fenvovel$map$vo$TurnType[TurnType.EXIT_FERRY.ordinal()] = 13;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$fenvovel$map$vo$TurnType[TurnType.F2Z_ENTER_LEFT.ordinal()] = 14;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$fenvovel$map$vo$TurnType[TurnType.F2Z_ENTER_RIGHT.ordinal()] = 15;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$fenvovel$map$vo$TurnType[TurnType.H2H_EXIT_LEFT.ordinal()] = 16;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$fenvovel$map$vo$TurnType[TurnType.H2H_EXIT_RIGHT.ordinal()] = 17;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$fenvovel$map$vo$TurnType[TurnType.H2H_MERGE_AHEAD.ordinal()] = 18;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$fenvovel$map$vo$TurnType[TurnType.H2H_MERGE_LEFT.ordinal()] = 19;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$fenvovel$map$vo$TurnType[TurnType.H2H_MERGE_RIGHT.ordinal()] = 20;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$fenvovel$map$vo$TurnType[TurnType.H2R_EXIT_LEFT.ordinal()] = 21;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$fenvovel$map$vo$TurnType[TurnType.H2R_EXIT_MIDDLE.ordinal()] = 22;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$fenvovel$map$vo$TurnType[TurnType.H2R_EXIT_RIGHT.ordinal()] = 23;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$fenvovel$map$vo$TurnType[TurnType.L2H_ENTER.ordinal()] = 24;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$fenvovel$map$vo$TurnType[TurnType.L2L_CONTINUE.ordinal()] = 25;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$fenvovel$map$vo$TurnType[TurnType.L2L_TURN_HARD_LEFT.ordinal()] = 26;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$fenvovel$map$vo$TurnType[TurnType.L2L_TURN_HARD_RIGHT.ordinal()] = 27;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$fenvovel$map$vo$TurnType[TurnType.L2L_TURN_LEFT.ordinal()] = 28;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$fenvovel$map$vo$TurnType[TurnType.L2L_TURN_RIGHT.ordinal()] = 29;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$fenvovel$map$vo$TurnType[TurnType.L2L_TURN_SLIGHT_LEFT.ordinal()] = 30;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$fenvovel$map$vo$TurnType[TurnType.L2L_TURN_SLIGHT_RIGHT.ordinal()] = 31;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$fenvovel$map$vo$TurnType[TurnType.L2L_U_TURN.ordinal()] = 32;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$fenvovel$map$vo$TurnType[TurnType.LEFT_U_TURN.ordinal()] = 33;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$fenvovel$map$vo$TurnType[TurnType.MULIT_FORK_STAY_LEFT.ordinal()] = 34;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$fenvovel$map$vo$TurnType[TurnType.MULIT_FORK_STAY_RIGHT.ordinal()] = 35;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$fenvovel$map$vo$TurnType[TurnType.R2H_ENTER_LEFT.ordinal()] = 36;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$fenvovel$map$vo$TurnType[TurnType.R2H_ENTER_RIGHT.ordinal()] = 37;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$fenvovel$map$vo$TurnType[TurnType.RIGHT_U_TURN.ordinal()] = 38;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$fenvovel$map$vo$TurnType[TurnType.ROUNDABOUT_ENTER.ordinal()] = 39;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$fenvovel$map$vo$TurnType[TurnType.ROUNDABOUT_EXIT.ordinal()] = 40;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$fenvovel$map$vo$TurnType[TurnType.STAY_LEFT.ordinal()] = 41;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$fenvovel$map$vo$TurnType[TurnType.STAY_MIDDLE.ordinal()] = 42;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$fenvovel$map$vo$TurnType[TurnType.STAY_RIGHT.ordinal()] = 43;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$fenvovel$map$vo$TurnType[TurnType.VIA_POINT_AHEAD.ordinal()] = 44;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$fenvovel$map$vo$TurnType[TurnType.VIA_POINT_LEFT.ordinal()] = 45;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$fenvovel$map$vo$TurnType[TurnType.VIA_POINT_RIGHT.ordinal()] = 46;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$fenvovel$map$vo$TurnType[TurnType.Z2F_EXIT_LEFT.ordinal()] = 47;
        } catch (NoSuchFieldError e) {}
        try {
            // The last listed constant takes case 48, the highest number in the table. A TurnType
            // whose slot was never set reads 0 and so matches none of cases 1 to 48.
            $SwitchMap$com$fenvovel$map$vo$TurnType[TurnType.Z2F_EXIT_RIGHT.ordinal()] = 48;
        } catch (NoSuchFieldError e) {}
    }
}
