package com.fenvovel.scout.log.Analytics;

/**
 * <code>VehicleIcon</code> defines the vehicle icons.
 *
 */
public enum VehicleIcon {
    /**
     * Constant order fixes ordinal(), so appending is safer than inserting or reordering.
     */
    ARROW,
    SPORTS_CAR,
    CLASSIC_CAR,
    COMPACT_CAR,
    CONVERTIBLE,
    MAIN_BATTLE_TANK,
    MINIVAN,
    MONSTER_TRUCK,
    MOTORCYCLE,
    MUSCLE_CAR,
    OLD_SCHOOL,
    SUV,
    SPACE_FIGHTER,
    FRANK,
    SPIDER,
    SKULL,
    JACKO,
    RUDY,
    ELF_CAP,
    NEW_YEAR_TOPPER,
    SANTAS_LID,
    POLARIS
}
