/*
 * Calls UriAddressParser.parseUri directly on sample links and reads back its linkType and
 * addresses fields, with no activity involved. Robolectric supplies the application context and a
 * working Uri.parse.
 */
package com.fenvovel.scout.module.applinks.plugin;

import static org.junit.Assert.assertEquals;

import android.net.Uri;

import com.fenvovel.scout.module.applinks.vo.AppLinksAction;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UriAddressParserTest {

    /**
     * A fresh parser for each link, so fields from an earlier parse never carry over.
     */
    private static UriAddressParser parse(String link) {
        UriAddressParser parser = new UriAddressParser();
        parser.parseUri(RuntimeEnvironment.getApplication(), Uri.parse(link));
        return parser;
    }

    @Test
    public void mapsLinkWithStartAndDestinationIsADriveToTheDestinationFirst() {
        // The destination is listed first and the start second. The comma splits the destination
        // into a first line and a second line.
        UriAddressParser parser = parse("http://maps.google.com/maps?saddr=Home&daddr=1+Main+St,Springfield+IL");

        assertEquals(AppLinksAction.drive, parser.linkType);
        assertEquals(2, parser.addresses.size());
        assertEquals("1 Main St", parser.addresses.get(0).firstLine);
        assertEquals("Springfield IL", parser.addresses.get(0).secondLine);
        assertEquals("Home", parser.addresses.get(1).firstLine);
    }

    @Test
    public void geoLinkWithScaledIntegerCoordinatesKeepsTheFraction() {
        // Integers with no decimal point are read as degrees scaled by 100000: 3712345 becomes
        // 37.12345 and -12212345 becomes -122.12345.
        UriAddressParser parser = parse("geo:0,0?q=3712345,-12212345");

        assertEquals(AppLinksAction.map, parser.linkType);
        assertEquals(37.12345, parser.addresses.get(0).latLon.lat, 1e-9);
        assertEquals(-122.12345, parser.addresses.get(0).latLon.lon, 1e-9);
    }

    @Test
    public void staticMapMarkersWithTwoPairsKeepTheFirstPair() {
        // %7C is a percent-encoded pipe. After the colour style come two coordinate pairs, and
        // only the first pair is kept, as the first-line text.
        UriAddressParser parser = parse("http://maps.google.com/maps/api/staticmap?markers=color:red%7C37.41,-122.08%7C37.42,-122.09");

        assertEquals(1, parser.addresses.size());
        assertEquals("37.41,-122.08", parser.addresses.get(0).firstLine);
    }
}
