/*
 * Serializes buffered GPS and network locations into one binary message using DataOutputStream.
 * The message is a header built from the tracking environment, then a reference point, then one
 * tagged record per location whose time and coordinates are written as offsets from that point.
 * buildPayload picks the reference point and writes the header, then hands off to
 * writeLocationRecords and writeNetworkRecords. writeClampedShort keeps every 16-bit field within
 * range. The result is null when there is nothing to send or writing fails.
 */
package com.fenvovel.scout.module.gpstracking.service;

import android.content.Context;
import android.location.Location;

import com.fenvovel.core.log.Logger;
import com.fenvovel.foundation.util.IoUtils;
import com.fenvovel.foundation.log.LogPriority;
import com.fenvovel.scout.module.gpstracking.vo.ClientApp;
import com.fenvovel.scout.module.gpstracking.vo.ClientPlatform;
import com.fenvovel.scout.module.gpstracking.vo.GpsTrackingEnv;
import com.fenvovel.scout.module.gpstracking.vo.NetworkType;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.List;

class PayloadBuilder {
    private PayloadBuilder() {
    }

    public static byte[] buildPayload(Context context, List<Location> locations, List<Location> networkLocations) {
        byte[] result=null;
        // Null lists count as empty; when both are empty nothing is built and null is returned.
        int locationCount = locations == null ? 0 : locations.size();
        int networkCount = networkLocations == null ? 0 : networkLocations.size();
        if (locationCount!=0 || networkCount!=0){
            ByteArrayOutputStream byteArrayOutputStream;
            DataOutputStream dataOutputStream;
            // The environment is read once per payload, so every network record shares the same
            // cell values.
            GpsTrackingEnv gpsTrackingEnv = TrackingEnvironmentFactory.create(context);
            // at most 40 records in total, GPS locations first
            int gpsCount = Math.min(locationCount, 40);
            // For example, 50 GPS and 10 network locations give counts of 40 and 0, while 25 and
            // 30 give 25 and 15. gpsCount never exceeds 40, so this count is never negative.
            networkCount = Math.min(networkCount, 40 - gpsCount);
            ReferencePoint referencePoint = new ReferencePoint((byte) 0);
            // These start values ensure the first GPS location replaces all four extremes.
            double minLatitude = Double.MAX_VALUE;
            double minLongitude = Double.MAX_VALUE;
            double maxLatitude = Double.NEGATIVE_INFINITY;
            double maxLongitude = Double.NEGATIVE_INFINITY;
            if (gpsCount > 0) {
                for (int i = 0; i < gpsCount; i=i+1) {
                    Location location = locations.get(i);
                    minLatitude = minLatitude > location.getLatitude() ? location.getLatitude() : minLatitude;
                    minLongitude = minLongitude > location.getLongitude() ? location.getLongitude() : minLongitude;
                    maxLatitude = maxLatitude < location.getLatitude() ? location.getLatitude() : maxLatitude;
                    maxLongitude = maxLongitude < location.getLongitude() ? location.getLongitude() : maxLongitude;
                    // Only the first GPS location supplies the reference time, so every record's
                    // time delta is measured from it.
                    if (i != 0) continue;
                    referencePoint.time = location.getTime();
                }
                // The reference is the bounding-box center in millionths of a degree, truncated
                // toward zero. For example, latitudes 10.0 and 10.2 give (10.0 + 10.2) * 1000000 /
                // 2 = 10100000.
                referencePoint.latitudeE6 = (int)((minLatitude + maxLatitude) * 1000000.0 / 2.0);
                referencePoint.longitudeE6 = (int)((minLongitude + maxLongitude) * 1000000.0 / 2.0);
            } else if (networkCount > 0) {
                Location location = networkLocations.get(0);
                referencePoint.latitudeE6 = (int)(location.getLatitude() * 1000000.0);
                referencePoint.longitudeE6 = (int)(location.getLongitude() * 1000000.0);
                referencePoint.time = location.getTime();
            } else {
                // This branch cannot be reached given the outer check, because one of the capped
                // counts is then always positive.
                Logger.log(LogPriority.error, PayloadBuilder.class, "getReferenceTag:should not run here");
            }
            byteArrayOutputStream = new ByteArrayOutputStream();
            dataOutputStream = new DataOutputStream(byteArrayOutputStream);
            try {
                // Header fields have a fixed order that a reader must consume identically;
                // writeUTF prefixes each string with a two-byte length.
                dataOutputStream.writeByte(3);
                dataOutputStream.writeByte(1);
                // writeUTF throws on a null string, so a null userId, appVersion or deviceModel
                // ends in the catch below and null is returned.
                dataOutputStream.writeUTF(gpsTrackingEnv.userId);
                dataOutputStream.writeByte(ClientApp.NAVIGATOR.value());
                dataOutputStream.writeUTF(gpsTrackingEnv.appVersion);
                dataOutputStream.writeByte(gpsTrackingEnv.networkType.value());
                dataOutputStream.writeByte(ClientPlatform.ANDROID.value());
                dataOutputStream.writeUTF(gpsTrackingEnv.deviceModel);
                // The carrier is written only when present and with no marker, so the header
                // length depends on it.
                if (gpsTrackingEnv.carrier != null) {
                    dataOutputStream.writeUTF(gpsTrackingEnv.carrier);
                }
                dataOutputStream.writeInt(referencePoint.latitudeE6);
                dataOutputStream.writeInt(referencePoint.longitudeE6);
                dataOutputStream.writeLong(referencePoint.time);
                // These two fields are written with the same values in every payload.
                dataOutputStream.writeUTF("-1");
                dataOutputStream.writeByte(0);
                // GPS records precede network records, matching the order in which the counts were
                // capped.
                PayloadBuilder.writeLocationRecords(dataOutputStream, referencePoint, locations, gpsCount);
                PayloadBuilder.writeNetworkRecords(dataOutputStream, referencePoint, networkLocations, networkCount, gpsTrackingEnv);
                dataOutputStream.flush();
                result = byteArrayOutputStream.toByteArray();
            }
            catch (Exception exception) {
                // Any failure is logged and leaves result null.
                Logger.log(LogPriority.error, PayloadBuilder.class, "createPayload failed", exception);
            }
            finally {
                // The stream is closed whether or not writing succeeded.
                IoUtils.close(dataOutputStream);
            }
        }
        return result;
    }

    /**
     * Writes the first count GPS locations. Each record is tag 1, a four-byte time delta from the
     * reference time, clamped latitude and longitude offsets in millionths of a degree, bearing,
     * altitude, one speed byte and accuracy.
     */
    private static void writeLocationRecords(DataOutputStream dataOutputStream, ReferencePoint referencePoint, List<Location> list, int count) throws IOException {
        if (count > 0) {
            for (int i = 0; i < count; i=i+1) {
                Location location = list.get(i);
                dataOutputStream.writeByte(1);
                // getTime is in milliseconds, so a fix taken 5 seconds after the reference is
                // written as 5000.
                dataOutputStream.writeInt((int)(location.getTime() - referencePoint.time));
                // Offsets beyond ±32767 millionths of a degree saturate. For example, a fix 0.05
                // degrees north of the reference gives 50000, which is written as 32767.
                PayloadBuilder.writeClampedShort(dataOutputStream, (int)(location.getLatitude() * 1000000.0 - (double)referencePoint.latitudeE6));
                PayloadBuilder.writeClampedShort(dataOutputStream, (int)(location.getLongitude() * 1000000.0 - (double)referencePoint.longitudeE6));
                PayloadBuilder.writeClampedShort(dataOutputStream, (int)location.getBearing());
                PayloadBuilder.writeClampedShort(dataOutputStream, (int)location.getAltitude());
                // writeByte keeps only the low 8 bits of the truncated speed, so 12.9 becomes 12
                // and 300 becomes 44.
                dataOutputStream.writeByte((int)location.getSpeed());
                PayloadBuilder.writeClampedShort(dataOutputStream, (int)location.getAccuracy());
            }
        }
    }

    /**
     * Writes network records, choosing the layout from the environment's network type rather than
     * from the location. GSM gives tag 2 with radio type, cell, area, station, country and network
     * codes; any other type gives tag 4. Both layouts carry the location's time delta and clamped
     * coordinate offsets.
     */
    private static void writeNetworkRecords(DataOutputStream dataOutputStream, ReferencePoint referencePoint, List<Location> list, int count, GpsTrackingEnv gpsTrackingEnv) throws IOException {
        if (count > 0) {
            for (int i = 0; i < count; i=i+1) {
                Location location = list.get(i);
                // Because the environment is fixed for the payload, all network records share one
                // layout and one set of cell values; only time and coordinates differ per
                // location.
                if (gpsTrackingEnv.networkType == NetworkType.GSM) {
                    dataOutputStream.writeByte(2);
                    dataOutputStream.writeInt((int)(location.getTime() - referencePoint.time));
                    dataOutputStream.writeByte(gpsTrackingEnv.radioType);
                    // These zero fields are written for every record regardless of input.
                    PayloadBuilder.writeClampedShort(dataOutputStream, 0);
                    PayloadBuilder.writeClampedShort(dataOutputStream, 0);
                    dataOutputStream.writeInt(gpsTrackingEnv.cellId);
                    dataOutputStream.writeInt(gpsTrackingEnv.areaCode);
                    dataOutputStream.writeInt(gpsTrackingEnv.stationId);
                    PayloadBuilder.writeClampedShort(dataOutputStream, gpsTrackingEnv.countryCode);
                    PayloadBuilder.writeClampedShort(dataOutputStream, gpsTrackingEnv.networkCode);
                    dataOutputStream.writeByte(0);
                    PayloadBuilder.writeClampedShort(dataOutputStream, 0);
                    PayloadBuilder.writeClampedShort(dataOutputStream, 0);
                    PayloadBuilder.writeClampedShort(dataOutputStream, (int)(location.getLatitude() * 1000000.0 - (double)referencePoint.latitudeE6));
                    PayloadBuilder.writeClampedShort(dataOutputStream, (int)(location.getLongitude() * 1000000.0 - (double)referencePoint.longitudeE6));
                    dataOutputStream.writeInt(0);
                    dataOutputStream.writeInt(0);
                    continue;
                }
                dataOutputStream.writeByte(4);
                dataOutputStream.writeInt((int)(location.getTime() - referencePoint.time));
                dataOutputStream.writeInt(gpsTrackingEnv.networkCode);
                dataOutputStream.writeInt(gpsTrackingEnv.stationId);
                dataOutputStream.writeInt(gpsTrackingEnv.areaCode);
                dataOutputStream.writeByte(0);
                PayloadBuilder.writeClampedShort(dataOutputStream, 0);
                PayloadBuilder.writeClampedShort(dataOutputStream, 0);
                PayloadBuilder.writeClampedShort(dataOutputStream, (int)(location.getLatitude() * 1000000.0 - (double)referencePoint.latitudeE6));
                PayloadBuilder.writeClampedShort(dataOutputStream, (int)(location.getLongitude() * 1000000.0 - (double)referencePoint.longitudeE6));
            }
        }
    }

    /**
     * Saturates the value instead of letting writeShort keep only its low 16 bits. For example,
     * 40000 becomes 32767, -50000 becomes -32768, and 1234 passes through unchanged.
     */
    private static void writeClampedShort(DataOutputStream dataOutputStream, int value) throws IOException {
        if (value > Short.MAX_VALUE) {
            dataOutputStream.writeShort(Short.MAX_VALUE);
        } else if (value < Short.MIN_VALUE) {
            dataOutputStream.writeShort(Short.MIN_VALUE);
        } else {
            dataOutputStream.writeShort(value);
        }
    }

}
