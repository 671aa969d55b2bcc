package com.fenvovel.scout.module.commute;

/**
 * The keys for the key/value pair in the intent.
 *
 */
enum CommuteExtraKey {
  /**
   * The names of these constants are used as the intent extra keys, so renaming one changes the
   * key.
   */
  saveAlertRequest, alertSettingData, generatedRoute
}
