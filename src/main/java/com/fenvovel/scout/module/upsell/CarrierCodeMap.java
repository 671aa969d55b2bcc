/*
 * Lookup table from upper-case carrier name variants to one code per carrier, so several aliases
 * collapse onto one value, such as CHAMELEON, NEXTEL and SPRINT PCS all giving SPRINT.
 * UpSellManager.getCarrierName upper-cases the stored name before looking it up here.
 */
package com.fenvovel.scout.module.upsell;

import java.util.HashMap;

final class CarrierCodeMap extends HashMap<String, String>{
    CarrierCodeMap() {
        super();
        this.put("ATT", "ATT"); 
        this.put("USCC", "USCC");
        this.put("SPRINT", "SPRINT");
        this.put("CHAMELEON", "SPRINT");
        this.put("VIRGIN MOBILE", "VIRGIN_MOBILE_US");
        this.put("BOOST MOBILE", "BOOST");
        this.put("310260", "TMOBILE");
        this.put("T-MOBILE", "TMOBILE");
        this.put("T-MOBILE@", "TMOBILE");
        this.put("46002", "TMOBILE");
        this.put("46000", "TMOBILE");
        this.put("BOOST", "BOOST");
        this.put("NEXTEL", "SPRINT");
        this.put("SPRINTPCS", "SPRINT");
        this.put("SNNAVPROG", "SPRINT");
        this.put("SPRINTMVNO", "SPRINT");
        this.put("SPRINT PCS", "SPRINT");
        // Puts the T-MOBILE key a second time with the same value, so the map is unchanged.
        this.put("T-MOBILE", "TMOBILE");
        this.put("TMOUSNAVPROG", "TMOBILE");
    }
    
    
}
