/*
 * Kinds of guidance event, each one fixed by a subclass constructor.
 */
package com.fenvovel.scout.module.nav.navguidance.event;

public enum NavGuidanceEventType {
  info,
  voice,
  trafficUpdate,
}
