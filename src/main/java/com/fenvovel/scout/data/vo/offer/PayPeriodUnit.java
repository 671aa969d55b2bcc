/*
 * Time units for TnPayPeriod; TnOffer.addPeriod maps each to a calendar step.
 */
package com.fenvovel.scout.data.vo.offer;

public enum PayPeriodUnit {
    DAY,
    WEEK,
    MONTH,
    YEAR,
    SECOND,
    MINUTE,
    HOUR
}
