/*
 * Holds a postal address with getters and setters from Lombok; EntityJsonConverter writes it with
 * snake-case keys such as "formatted_address" and "house_number".
 */
package com.fenvovel.entity.service.model.common;

import lombok.Getter;
import lombok.Setter;

/**
 * A postal address and where it is.
 */
@Getter
@Setter
public class Address {
    private String formattedAddress;

    private String houseNumber;

    private String suite;

    private String subStreet;

    /**
     * street and crossStreet nest as Street objects in JSON.
     */
    private Street street;

    private Street crossStreet;

    private String subLocality;

    private String locality;

    private String city;

    private String county;

    private String state;

    private String country;

    private String postalCode;

    private GeoPoint geoCoordinates;

}
