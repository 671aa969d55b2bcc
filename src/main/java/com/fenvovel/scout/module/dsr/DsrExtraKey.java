package com.fenvovel.scout.module.dsr;

/** Intent extra keys as the DSR screen names them; each has the name of its DsrExtra twin. */
enum DsrExtraKey { recognitionRecordTime, recognitionCommand, recognitionText, recognitionEntity, recognitionVendor, audios, routePoints }
