/*
 * Voice event kinds, each with a fixed priority from 0 to 3 that is set in its constructor and
 * read through getPriority.
 */
package com.fenvovel.scout.module.nav.navguidance.event;

public enum VoiceEventType {
  prepare(1),
  info(1),
  action(1),
  adi(1),
  incident(2),
  newPath(0),
  newRoute(0),
  speedTrap(2),
  camera(2),
  gpsUnAvailable(2),
  gpsRecover(2),
  deviationFailed(3),
  speedWarning(2)
  ;

  private int priority = 0;
  VoiceEventType(int priority) {
    this.priority = priority;
  }

  public final int getPriority() {
    return this.priority;
  }
}
