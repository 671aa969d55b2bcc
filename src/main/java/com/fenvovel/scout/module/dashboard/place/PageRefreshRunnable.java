/*
 * Runnable that, each time it runs, makes the place detail fragment update its button states.
 */
package com.fenvovel.scout.module.dashboard.place;

final class PageRefreshRunnable
  implements Runnable
{
  PageRefreshRunnable(PlaceDetailFragment host)
  {
    this.host = host;
  }

  public final void run()
  {
    this.host.updateButtonStates();
  }

  final PlaceDetailFragment host;
}
