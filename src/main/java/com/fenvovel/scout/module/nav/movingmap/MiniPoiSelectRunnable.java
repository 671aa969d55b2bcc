/*
 * Handles the selection of a map annotation. For entity annotations it logs a pin-click analytics
 * event with the entity id, the sponsored flag and the distance from the last known location. It
 * then moves the mini POI pager, without a smooth scroll, to the page that holds the same
 * annotation id.
 */
package com.fenvovel.scout.module.nav.movingmap;

import android.location.Location;
import android.support.v4.view.ViewPager;

import com.fenvovel.app.android.cingular.R;
import com.fenvovel.core.gps.LocationService;
import com.fenvovel.map.engine.GLMapAnnotation;
import com.fenvovel.scout.log.AnalyticsLogger2;
import com.fenvovel.scout.log.UserAction;
import com.fenvovel.scout.util.DistanceUtils;
import com.fenvovel.scout.widget.map.GLMapEntityAnnotation;

import java.util.Iterator;

final class MiniPoiSelectRunnable implements Runnable {
    final MovingMapController owner;
    final GLMapAnnotation annotation;

    MiniPoiSelectRunnable(MovingMapController owner, GLMapAnnotation annotation) {
        this.owner = owner;
        this.annotation = annotation;
    }

    public final void run() {
        MiniPoiPageChangeListener miniPoiHelper = this.owner.activity.miniPoiListener;
        GLMapAnnotation annotation = this.annotation;
        // Any annotation that is not an entity annotation falls through, with no logging and no
        // pager change.
        if (annotation instanceof GLMapEntityAnnotation) {
            Location location = LocationService.getInstance().getLastKnownLocation();
            int distance = DistanceUtils.distanceToLocation(annotation.latLon, location);
            String entityId = ((GLMapEntityAnnotation) annotation).searchResult.toEntity().entityId;
            AnalyticsLogger2.logPinDetails(UserAction.CLICK.name(), entityId, distance, ((GLMapEntityAnnotation) annotation).searchResult.isSponsorAds());
            ViewPager pager = (ViewPager) miniPoiHelper.activity.findViewById(R.id.movingMap0MiniPoiViewPager);
            // The pager's adapter must be a MovingMapMiniPoiPagerAdapter; the order of its
            // annotations list gives the page positions.
            Iterator<GLMapAnnotation> iterator = ((MovingMapMiniPoiPagerAdapter) pager.getAdapter()).annotations.iterator();
            // Find the pager position of the selected annotation, -1 if absent
            int index = 0;
            while (true) {
                if (!iterator.hasNext()) {
                    index = -1;
                    break;
                }
                // Matched by id. For adapter ids 7, 12 and 30 and a selected id of 12, the loop
                // breaks with index 1; for id 99 it runs past the end and index becomes -1.
                if (iterator.next().getId() == annotation.getId()) {
                    break;
                }
                index++;
            }
            // The false argument means the page jumps without a smooth scroll; a -1 from the
            // search is passed on unchanged.
            pager.setCurrentItem(index, false);
        }
    }
}
