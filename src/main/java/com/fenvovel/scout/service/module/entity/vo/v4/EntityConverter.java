/*
 * Converts entity-service address, street and geo-point models into foundation value objects, and
 * converts coordinates back the other way. Every method except toCountryCode returns null for null
 * input. toAddress copies fields one by one, passing streets to toStreet and the country string to
 * toCountryCode. toCountryCode tries foundation names first, then the local three-letter enum.
 */
package com.fenvovel.scout.service.module.entity.vo.v4;

import android.text.TextUtils;

import com.fenvovel.entity.service.model.common.GeoPoint;
import com.fenvovel.foundation.vo.Address;
import com.fenvovel.foundation.vo.LatLon;
import com.fenvovel.foundation.vo.Street;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class EntityConverter {
    public static Address toAddress(com.fenvovel.entity.service.model.common.Address source) {
        if (source == null) {
            return null;
        }
        Address address = new Address();
        address.formattedAddress = source.getFormattedAddress();
        address.houseNumber = source.getHouseNumber();
        address.suite = source.getSuite();
        address.subStreet = source.getSubStreet();
        address.street = toStreet(source.getStreet());
        address.crossStreet = toStreet(source.getCrossStreet());
        address.subLocality = source.getSubLocality();
        address.locality = source.getLocality();
        address.city = source.getCity();
        address.county = source.getCounty();
        address.state = source.getState();
        address.country = toCountryCode(source.getCountry());
        address.postalCode = source.getPostalCode();
        // Runs last, after every field including country is assigned, so moving it earlier would
        // let it act on a partly filled Address.
        address.copyAliasesToFields();
        return address;
    }

    private static Street toStreet(com.fenvovel.entity.service.model.common.Street source) {
        if (source == null) {
            return null;
        }
        Street street = new Street();
        // The source dirs are appended into the new Street's own list, not shared with it; a null
        // source list leaves that list as constructed.
        if (source.getDirs() != null) {
            street.dirs.addAll(source.getDirs());
        }
        street.body = source.getBody();
        street.type = source.getType();
        street.formattedName = source.getFormattedName();
        return street;
    }

    // Uses the name directly when it is a known country, else maps the three-letter code
    private static com.fenvovel.foundation.vo.CountryCode toCountryCode(String name) {
        // Becomes true only when some foundation constant's toString() equals name exactly; null
        // or empty names skip the scan entirely.
        boolean found = false;
        if(!TextUtils.isEmpty(name)) {
            com.fenvovel.foundation.vo.CountryCode[] values = com.fenvovel.foundation.vo.CountryCode.values();
            int count = values.length;

            for(int index = 0; index < count; ++index) {
                com.fenvovel.foundation.vo.CountryCode value = values[index];
                if(value.toString().equals(name)) {
                    found = true;
                    break;
                }
            }
        }

        if(found) {
            return com.fenvovel.foundation.vo.CountryCode.valueOf(name);
        } else {
            // For example, "USA" lands here, if no foundation constant prints as it, and yields
            // US. Null throws NullPointerException and "XYZ" or "" throws IllegalArgumentException
            // from valueOf; both are caught below.
            try {
                switch(CountryCode.valueOf(name)) {
                    case CAN:
                        return com.fenvovel.foundation.vo.CountryCode.CA;
                    case MEX:
                        return com.fenvovel.foundation.vo.CountryCode.MX;
                    case USA:
                        return com.fenvovel.foundation.vo.CountryCode.US;
                    case UNKNOWN:
                        return com.fenvovel.foundation.vo.CountryCode.UNKNOWN;
                    // Every other recognised three-letter code, for example FRA, maps to UNKNOWN.
                    default:
                        return com.fenvovel.foundation.vo.CountryCode.UNKNOWN;
                }
            } catch (Exception e) {
                // The trace goes to standard error and the caller still gets UNKNOWN, so a bad
                // name never escapes this branch as an exception.
                e.printStackTrace();
                return com.fenvovel.foundation.vo.CountryCode.UNKNOWN;
            }
        }
    }

    public static LatLon toLatLon(GeoPoint point) {
        if (point == null) {
            return null;
        }
        LatLon latLon = new LatLon();
        // Only latitude and longitude are copied; toGeoPoint below does the same in reverse.
        latLon.lat = point.getLatitude();
        latLon.lon = point.getLongitude();
        return latLon;
    }

    public static GeoPoint toGeoPoint(LatLon latLon) {
        if (latLon == null) {
            return null;
        }
        GeoPoint point = new GeoPoint();
        point.setLatitude(latLon.lat);
        point.setLongitude(latLon.lon);
        return point;
    }

    public static List<GeoPoint> toGeoPoints(ArrayList<LatLon> latLons) {
        if(latLons == null) {
            return null;
        } else {
            // Gives a new list with the input's size and order; empty input gives an empty list,
            // and a null element gives a null entry because toGeoPoint returns null for it.
            List<GeoPoint> points = new ArrayList<>();
            Iterator<LatLon> iterator = latLons.iterator();

            while(iterator.hasNext()) {
                LatLon latLon = iterator.next();
                points.add(toGeoPoint(latLon));
            }

            return points;
        }
    }
}
