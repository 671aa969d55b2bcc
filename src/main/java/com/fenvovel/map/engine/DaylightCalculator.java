package com.fenvovel.map.engine;

import android.location.Location;

import java.sql.Time;
import java.util.Calendar;
import java.util.TimeZone;

/**
 * <p>
 * The DaylightCalculator class contains the calculations for the Julian date,
 * Julian century, sunrise hour angle, sunset hour angle, and set of daytime or
 * nighttime based on the sunrise and sunset time during any specific hour.
 * </p>
 */
public final class DaylightCalculator {
    /**
     * the last Daylight calculations in milliseconds.
     */
    static long lastUpdateMillis = -1;
    /**
     * True, if it is daytime; otherwise it is false.
     */
    private static boolean isDaytime = true;

    /**
     * Calculates the Julian day of the given date at noon.
     * 
     * @param date
     *                The date to which the julian day was calculated.
     * @return jd The calculated Julian date.
     */
    private static double toJulianDay(Calendar date) {

	// The clone leaves the caller's calendar unchanged. Minutes and seconds are always 0 and the
	// hour always 12 below.
	Calendar calendar = (Calendar) date.clone();
	calendar.set(Calendar.MILLISECOND, 0);
	calendar.set(Calendar.SECOND, 0);
	calendar.set(Calendar.MINUTE, 0);
	calendar.set(Calendar.HOUR_OF_DAY, 12); // sunrise/set at noon

	int year = calendar.get(Calendar.YEAR);
	int month = calendar.get(Calendar.MONTH) + 1;
	int dayOfMonth = calendar.get(Calendar.DATE);
	int hour = calendar.get(Calendar.HOUR_OF_DAY);
	int min = calendar.get(Calendar.MINUTE);
	int sec = calendar.get(Calendar.SECOND);

	double a = 100.0 * year + month;
	double b = a - 190002.5;
	// The last term adds 1 only when b is negative, that is before February 1900. Example
	// 2000-01-01: 734000 - 3500 + 30 + 1 + 1721013.5 + 0.5 gives 2451545.0.
	return 367 * year - Math.floor(7 * (year + Math.floor((9 + month) / 12.0)) / 4.0)
		+ Math.floor((275 * month) / 9.0) + dayOfMonth + 1721013.5 + (((double) sec / 60 + min) / 60 + hour) / 24.0
		- 0.5 * b / Math.abs(b) + 0.5;

    }

    /**
     * Convert the specified minutes into a Time object.
     * 
     * @param minutes
     *                minutes Total minutes.
     * @return the time of day
     */

    private static Time toTime(double minutes) {
	// Negative values are wrapped by whole days and hours past 23 by % 24. -30 gives 1410, which
	// is 23:30:00; 90.5 gives 01:30:30.
	while (minutes < 0) {
	    minutes += MINUTES_PER_DAY;
	}
	int hours = (int) (minutes / 60);
	int mins = (int) (minutes - hours * 60);
	int secs = (int) ((minutes - mins - hours * 60) * 60);
	if (hours > 23) {
	    hours = hours % 24;
	}
	return new Time(hours, mins, secs);
    }

    /**
     * Convert the double julianDay, return the julian century from 2000.
     * 
     * @param jd
     *                jd Initial Julian Date from 2000
     * @return calculated Julian Century from 2000
     */
    private static double toJulianCenturies(double jd) {
	// Example: jd 2451545 gives 0, and each 36525 days add 1.
	return (jd - J_2000) / JULIAN_CENTURY;
    }

    /**
     * Converts Julian centuries to Julian Date..
     * 
     * @param t
     *                The julian century to be converted to julian date Date.
     */
    private static double fromJulianCenturies(double t) {
	return J_2000 + t * JULIAN_CENTURY;
    }

    /**
     * Calculates the equation of time in minutes.
     * @param julianCenturyJD
     *                Julian century Julian Date.
     * @return the equation of time
     */
    private static double equationOfTime(double julianCenturyJD) {
	double epsilon = meanObliquity(julianCenturyJD);
	double geomMeanLongSunDeg = meanLongitude(julianCenturyJD);
	double eccentEarthOrbit = 0.016708634-(0.000042037+0.0000001267*julianCenturyJD)*julianCenturyJD;
	double geomMeanAnomalySunDeg = meanAnomaly(julianCenturyJD);

	// y is tan² of half the obliquity.
	double y =  Math.pow(Math.tan(Math.toRadians(epsilon)/2.0),2);
	
		double eot = y * Math.sin(2 * Math.toRadians(geomMeanLongSunDeg))
			- 2 * eccentEarthOrbit * Math.sin(Math.toRadians(geomMeanAnomalySunDeg))
			+ 4 * eccentEarthOrbit * y * Math.sin(Math.toRadians(geomMeanAnomalySunDeg)) 
			* Math.cos(2 * Math.toRadians(geomMeanLongSunDeg)) - 0.5 * (y * y)
			* Math.sin(4 * Math.toRadians(geomMeanLongSunDeg)) - 1.25
			* (eccentEarthOrbit * eccentEarthOrbit)
			* Math.sin(2 * Math.toRadians(geomMeanAnomalySunDeg));

	// Radians become degrees, times 4 minutes per degree of rotation, so the result is in minutes.
	eot = Math.toDegrees(eot) * 4;

	return eot;
    }

    /**
     * Calculates the sun declination for a given julian century.
     * 
     * @param julianCenturyJD
     *                Julian century
     * @return declination Sun Declination
     */
    private static double sunDeclination(double julianCenturyJD) {
	double epsilon = meanObliquity(julianCenturyJD);
	double geomMeanLongSunDeg = meanLongitude(julianCenturyJD);
	double geomMeanAnomalySunDeg = meanAnomaly(julianCenturyJD);

	// The equation of center, in degrees, is added to the mean longitude to give the true
	// longitude.
	double sunEqOfCtr = (Math.sin(Math.toRadians(geomMeanAnomalySunDeg))
		* (1.914602 - julianCenturyJD * (0.004817 + 0.000014 * julianCenturyJD))
		+ Math.sin(Math.toRadians(2 * geomMeanAnomalySunDeg)) * (0.019993 - 0.000101 * julianCenturyJD) + Math
		.sin(Math.toRadians(3 * geomMeanAnomalySunDeg))
		* 0.000289);

	double sunTrueLongDeg = geomMeanLongSunDeg + sunEqOfCtr;

	double omegaRad = Math.toRadians(125.04 - 1934.136 * julianCenturyJD);
	double lambdaSunDeg = sunTrueLongDeg - 0.00569 - 0.00478 * Math.sin(omegaRad);

	return Math.toDegrees(Math.asin(Math.sin(Math.toRadians(epsilon))
		* Math.sin(Math.toRadians(lambdaSunDeg))));

    }

    /**
     * Calculates the hour angle of sunrise in radians.
     * @param lat
     *                latitude
     * @param sunDeclinationDeg
     *                declination
     * @return HA
     */
    private static double hourAngle(double lat, double sunDeclinationDeg) {
	double latRad = Math.toRadians(lat);
	double sdRad = Math.toRadians(sunDeclinationDeg);

	// 90.83333 is the standard sunrise zenith, which allows for refraction and the solar disc.
	// Where the sun does not rise or set that day the argument is outside [-1, 1], acos returns
	// NaN, and toTime then gives 00:00:00.
	double HAarg = (Math.cos(Math.toRadians(90.83333)) / (Math.cos(latRad) * Math.cos(sdRad)) - Math.tan(latRad)
		* Math.tan(sdRad));

	return (Math.acos(HAarg));

    }

    /**
     * Returns the mean obliquity of the ecliptic in degrees.
     * @param t
     *                Julian Century
     * @return meanObliqueEccliptic
     */

    private static double meanObliquity(double t) {
	// This is 23°26'21.448" with the century terms in arcseconds, scaled to degrees.
	double epsilon = 23 + (26 + (21.448 - t * (46.815 + t * (0.00059 - 0.001813 * t)) / 60)) / 60;
	double omega = 125.04 - 1934.136 * t;
	return epsilon + 0.00256 * Math.cos(Math.toRadians(omega));
    }

    /**
    * Returns the sun's geometric mean longitude in degrees.
    * @param t
     *                Julian century.
     * @return geomMeanLongSunDeg
     */
    private static double meanLongitude(double t) {
	double geomMeanLongSunDeg = 280.46646 + t * (36000.76983 + 0.0003032 * t);
	// Folds the longitude back into [0, 360]. At t = 0.1, 3880.54 becomes 280.54.
	while (geomMeanLongSunDeg < 0 || geomMeanLongSunDeg > 360) {
	    if (geomMeanLongSunDeg > 360) {
		geomMeanLongSunDeg -= 360;
	    }
	    if (geomMeanLongSunDeg < 0) {
		geomMeanLongSunDeg += 360;
	    }
	}

	return geomMeanLongSunDeg;
    }

    /**
     * Returns the sun's geometric mean anomaly in degrees.
     * @param t
     *                Julian century
     * @return geomMeanAnomalySunDeg
     */
    private static double meanAnomaly(double t) {
	// Not normalized. Callers use it only through sin, so whole turns do not matter.
	return 357.52911 + t * (35999.05029 - 0.0001537 * t);
    }

    /**
     * Determines if it is day time for the given location. The result is
     * recalculated at most once per minute.
     * 
     * @param currentLocation
     *                The current location. If null, the last result is
     *                returned.
     * @return {@code true} If it is daytime; otherwise {@code false}.
     */
    public static boolean isDaytime(Location currentLocation) {
	// initialize if uninitialized
	if (lastUpdateMillis <= 0) {
	    // Until a computation succeeds, every call resets the result from the local hour: 6
	    // through 19 counts as day.
	    Calendar c = Calendar.getInstance();
	    int hour = c.get(Calendar.HOUR_OF_DAY);
	    isDaytime = hour >= 6 && hour <= 19;
	}

	// skip if passed location is null
	if (currentLocation != null) {
	    long now = System.currentTimeMillis();
	    long elapsedTime = now - lastUpdateMillis;
	    // A negative or zero elapsed time, as after the clock moves back, also triggers a
	    // recalculation.
	    if (elapsedTime >= ONE_MINUTE || elapsedTime <= 0) {
		// update every minute
		try {
		    double currentLatitude = currentLocation.getLatitude();
		    double currentLongitude = currentLocation.getLongitude();
		    // Exactly (0, 0) is treated as having no fix, and the last result is kept.
		    if (currentLatitude != 0 || currentLongitude != 0) {
			LatLon currentCoordinates = new LatLon(currentLatitude, currentLongitude);

			// Everything is in GMT. Its raw offset is 0, so the offset terms below add nothing,
			// and the times are UTC hours.
			TimeZone timeZone = TimeZone.getTimeZone("GMT");
			Calendar run = Calendar.getInstance(TimeZone
				.getTimeZone("GMT"));

			 final int currentHour = run.get(Calendar.HOUR_OF_DAY);
			 final int currentMinute = run.get(Calendar.MINUTE);

			double julianDate = toJulianDay(run);
			double lat = currentCoordinates.latitude;
			// The longitude is negated for the formula's west-positive sign.
			double lon = -currentCoordinates.longitude;

			// check sunrise

			double jc = toJulianCenturies(julianDate);
			double eot = equationOfTime(jc);
			double sd = sunDeclination(jc);
			// Example: at longitude 0 with an hour angle of 90° and eot 0, (0 - 90) * 4 + 720
			// gives 360 min, 06:00 UTC.
			double solarNoonMinutes = (lon - Math.toDegrees(hourAngle(lat, sd)))
					* PIXELS + 12.0 * MINUTES_PER_HOUR - eot;
			// The second pass recomputes eot and declination at the estimated time of the event.
			jc = toJulianCenturies(fromJulianCenturies(jc) + solarNoonMinutes / MINUTES_PER_DAY);
			eot = equationOfTime(jc);
			sd = sunDeclination(jc);
			Time sunrise = toTime( (lon - Math
					.toDegrees(hourAngle(lat, sd)))
					* PIXELS
					+ 12.0
					* MINUTES_PER_HOUR
					- eot
					+ timeZone.getRawOffset()
					/ (double) MILLIS_PER_MINUTE);

			// check sunset

			julianDate = toJulianDay(run);
			lat = currentCoordinates.latitude;
			lon = -currentCoordinates.longitude;

			jc = toJulianCenturies(julianDate);
			eot = equationOfTime(jc);
			sd = sunDeclination(jc);

			// The negated hour angle gives sunset. With the same numbers, (0 + 90) * 4 + 720 gives
			// 1080 min, 18:00 UTC.
			solarNoonMinutes = (lon - Math.toDegrees(-hourAngle(lat, sd)))
					* PIXELS + 12.0 * MINUTES_PER_HOUR - eot;
			jc = toJulianCenturies(fromJulianCenturies(jc) + solarNoonMinutes / MINUTES_PER_DAY);
			eot = equationOfTime(jc);
			sd = sunDeclination(jc);

			solarNoonMinutes = (lon - Math.toDegrees(-hourAngle(lat, sd)))
					* PIXELS + 12.0 * MINUTES_PER_HOUR - eot;
			Time sunset = toTime(solarNoonMinutes + timeZone.getRawOffset() / (double) MILLIS_PER_MINUTE);
						// check sunrise and sunset
			float hoursForSunrise = sunrise.getHours() + sunrise.getMinutes() / MINUTES_PER_HOUR;
			float hoursForSunset = sunset.getHours() + sunset.getMinutes() / MINUTES_PER_HOUR;
			
			isDaytime = true;
			// In UTC, sunset can fall before sunrise. The swapped pair then marks the night
			// window, and the meaning of inside and outside is flipped. Example: sunrise 22.0,
			// sunset 10.0; at 23.0 it is day.
			if (hoursForSunrise > hoursForSunset) {
			    isDaytime = false;
			    // DaySet->DayRise
			    float temp = hoursForSunset;
			    hoursForSunset = hoursForSunrise;
			    hoursForSunrise = temp;
			}

			float currentHours = currentHour + (float) (currentMinute / 60.);

			boolean isNight = (currentHours < hoursForSunrise || currentHours >= hoursForSunset);
			if (isNight) {
			    isDaytime = !isDaytime;
			}

			// The timestamp is set only on success, so a failed or skipped computation is retried
			// on the next call.
			lastUpdateMillis = System.currentTimeMillis();

		    }

		} catch (Exception ex) {
		    // Any exception keeps the previous result.
		    ex.printStackTrace();
		}
	    }
	}

	return isDaytime;

    }

    /**
     * Milliseconds count in a Minute time frame.
     */
    static final private long MILLIS_PER_MINUTE = 1000 * 60;
    /**
     * Minutes count in an Hour.
     */
    final static float MINUTES_PER_HOUR = 60f;
    /**
     * Minutes count in a Day.
     */
    final static float MINUTES_PER_DAY = 1440.0f;
    /**
     * Julian Date of the epoch 2000.
     */
    final static long J_2000 = 2451545;
    /**
     * Days in a Julian century.
     */
    final static long JULIAN_CENTURY = 36525;
    /**
     * One minute in milliseconds.
     */
    final static long ONE_MINUTE = 60 * 1000;
    /**
     * Minutes of time per degree of longitude.
     */
    final static double PIXELS = 4.0;

}
