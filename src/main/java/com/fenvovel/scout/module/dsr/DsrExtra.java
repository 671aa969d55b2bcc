package com.fenvovel.scout.module.dsr;

/** Intent extra keys used by the DSR screen. */
enum DsrExtra { recognitionRecordTime, recognitionCommand, recognitionText, recognitionEntity, recognitionVendor, audios, routePoints }
