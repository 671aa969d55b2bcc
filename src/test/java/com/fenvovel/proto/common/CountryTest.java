/*
 * Checks the Country and CurrencyCode enums. For every constant, its number, its value descriptor
 * and both valueOf lookups must lead back to the same enum instance.
 */
package com.fenvovel.proto.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;

public class CountryTest {

    // The constants' numbers skip 104 and 166; descriptor lookups go by index and must still agree.
    @Test
    public void descriptorLookupsMatchEveryConstant() {
        for (Country country : Country.values()) {
            assertEquals(country.getNumber(), country.getValueDescriptor().getNumber());
            // assertSame requires the identical constant, not just an equal one.
            assertSame(country, Country.valueOf(country.getValueDescriptor()));
            assertSame(country, Country.valueOf(country.getNumber()));
        }
        // For currency codes only the two lookups are checked, not the number against the
        // descriptor's number.
        for (CurrencyCode code : CurrencyCode.values()) {
            assertSame(code, CurrencyCode.valueOf(code.getValueDescriptor()));
            assertSame(code, CurrencyCode.valueOf(code.getNumber()));
        }
    }
}
