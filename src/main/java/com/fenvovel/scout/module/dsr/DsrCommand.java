package com.fenvovel.scout.module.dsr;

/**
* Recognized DSR commands as the DSR screen reads them; the names are those of DsrAction.
*/
enum DsrCommand { DRIVE, SEARCH, MAP, RESUME, DRIVE_HOME, DRIVE_WORK, MAP_HOME, MAP_WORK, HEY_SCOUT, INFORM_USER, REPEAT_GUIDANCE, SHARE_ETA, CALL }
