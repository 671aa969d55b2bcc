package com.fenvovel.scout.module.dsr;

/**
 * DSR state machine events
 */
enum DsrEvent { start, doSilence, doError, doNetworkError, requestAudio }
