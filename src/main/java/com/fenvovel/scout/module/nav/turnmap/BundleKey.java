/*
 * Names the bundle key under which a page fragment saves its turn segment.
 */
package com.fenvovel.scout.module.nav.turnmap;

enum BundleKey {
    segment;
}
