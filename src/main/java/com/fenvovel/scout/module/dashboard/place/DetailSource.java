/*
 * Package-private enum of seven place-detail source names, with no behavior attached.
 */
package com.fenvovel.scout.module.dashboard.place;

enum DetailSource
{
  annotation, adsDetail, entityDetail, facetDetail, reviewAndRating, position, searchCat;
}
