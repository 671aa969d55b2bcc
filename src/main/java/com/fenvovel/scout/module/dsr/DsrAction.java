package com.fenvovel.scout.module.dsr;

/**
* DSR launch actions.
*/
public enum DsrAction { DRIVE, SEARCH, MAP, RESUME, DRIVE_HOME, DRIVE_WORK, MAP_HOME, MAP_WORK, HEY_SCOUT, INFORM_USER, REPEAT_GUIDANCE, SHARE_ETA, CALL }
