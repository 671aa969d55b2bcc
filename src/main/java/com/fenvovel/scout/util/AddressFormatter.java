/*
 * Turns an Address into display text of the form "street line, city line", built from two helpers:
 * buildStreetLine picks the house number and street name, and buildCityLine joins city, state and
 * postal code. Public methods wrap these with null checks so every result is a string, empty when
 * nothing usable exists. The Entity overloads read the entity's displayAddress, and getEntityName
 * uses these parts as fallbacks when an entity has no name.
 */
package com.fenvovel.scout.util;

import com.fenvovel.foundation.util.TitleCase;
import com.fenvovel.foundation.vo.Address;
import com.fenvovel.scout.service.module.entity.vo.Entity;

/**
 * An utility class to get formatted address like "address1, city, zip".
 *
 */
public final class AddressFormatter {

    /**
     * Same result as formatAddress; a null address gives an empty string.
     */
    public static String format(Address address) {
        return formatAddress(address);
    }

    /**
     * Format the address into the style "street line, city line",
     * normalize the text format, and omit empty address fields.
     *
     * @param address the address object.
     * @return formatted address
     */
    public static String formatAddress(Address address) {
        String formattedAddress = "";

        if (address != null) {
            String street = buildStreetLine( address);
            String city = buildCityLine(address);

            // Joins with a comma only when both parts are non-empty, e.g. "12 Main St" and
            // "Springfield, IL 62701" give "12 Main St, Springfield, IL 62701"; a single part is
            // returned alone, and no parts leave the empty string.
            if (street.length() > 0 && city.length() > 0) {
                formattedAddress = String.format("%s, %s", street, city);
            } else if (street.length() > 0) {
                formattedAddress = street;
            } else if (city.length() > 0) {
                formattedAddress = city;
            }
        }

        return formattedAddress;
    }

    /**
     * Street line alone; a null address gives an empty string.
     */
    public static String getStreetPart(Address address) {
        if (address == null) {
            return "";
        }

        String str = buildStreetLine(address);

        if (str.length() > 0) {
            return str;
        }

        return "";
    }

    /**
     * City line alone, with the same null handling as getStreetPart.
     */
    public static String getCityPart(Address address) {
        if (address == null) {
            return "";
        }

        String str = buildCityLine(address);

        if (str.length() > 0) {
            return str;
        }

        return "";
    }
    
    public static String getEntityStreet(Address address) { return getStreetPart(address); }

    /**
     * Reads the entity's displayAddress; a null entity or a null displayAddress both give an empty
     * string.
     */
    public static String getEntityStreet(Entity entity){
    	if (entity != null) {
    		return buildStreetLine(entity.displayAddress);
        }
    	
    	return "";
    }
    
    public static String getEntityCity(Entity entity){
    	if (entity != null) {
    		return buildCityLine(entity.displayAddress);
        }
    	
    	return "";
    }

    static String buildStreetLine(Address address) {
        if (address == null) {
            return "";
        }

        // Missing house number or street names become empty strings so the checks below only need
        // length tests.
        String houseNumber = (address.houseNumber != null) ? address.houseNumber : "";
        String street = (address.street != null)
                ? ((address.street.formattedName != null) ? address.street.formattedName : "")
                : "";
        String crossStreet = (address.crossStreet != null)
                ? ((address.crossStreet.formattedName != null)
                ? address.crossStreet.formattedName : "")
                : "";
        String formattedLine = "";

        // When a cross street is present the house number is dropped: street "Main St" with cross
        // street "Oak Ave" gives "Main St", and the cross street itself is not written.
        if (street.length() > 0 && crossStreet.length() > 0) {
            // well, we have cross street name
            formattedLine = street;
        } else { // general address format
            // Without a cross street, "12" and "Main St" give "12 Main St"; a house number with no
            // street gives an empty line.
            if (houseNumber.length() > 0 && street.length() > 0) {
                formattedLine = String.format("%s %s", houseNumber, street);
            } else if (street.length() > 0) {
                formattedLine = street;
            }
        }

        return formattedLine;
    }

    static String buildCityLine(Address address) {
        if (address == null) {
            return "";
        }

        String city = (address.city != null) ? address.city.toUpperCase() : "";
        String locality = "";
        // City is lowercased before TitleCase.capitalizeWords, so an all-caps "SPRINGFIELD" is
        // passed in as "springfield".
        city = TitleCase.capitalizeWords(city.toLowerCase());
        locality = TitleCase.capitalizeWords(locality.toLowerCase());

        String state = (address.state != null) ? address.state.toUpperCase() : "";
        String postalCode = (address.postalCode != null) ? address.postalCode : "";

        // State is uppercased and the postal code appended: "il" with "62701" becomes "IL 62701";
        // a postal code without a state stands alone.
        if (state.length() > 0 && postalCode.length() > 0) {
            state = String.format("%s %s", state, postalCode);
        } else if (state.length() > 0) {
            // keep currently state value
        } else {
            if (postalCode.length() > 0) {
                state = postalCode;
            } else {
                state = "";
            }
        }

        // building address line 2 (city, locality, state postcode)
        String addressLine2 = "";

        if (city.length() > 0 && state.length() > 0 && locality.length() > 0) {
            addressLine2 = String.format("%s, %s, %s", city, locality, state);
        } else if (locality.length() > 0 && city.length() > 0) {
            addressLine2 = String.format("%s, %s", city, locality);
        } else if (locality.length() > 0 && state.length() > 0) {
            addressLine2 = String.format("%s, %s", locality, state);
        } else if (city.length() > 0 && state.length() > 0) {
            // Typical result: city "Springfield" and state line "IL 62701" give "Springfield, IL
            // 62701".
            addressLine2 = String.format("%s, %s", city, state);
        } else if (city.length() > 0) {
            addressLine2 = city;
        } else if (locality.length() > 0) {
            addressLine2 = locality;
        } else if (state.length() > 0) {
            addressLine2 = state;
        }

        return addressLine2;
    }
    
    /** a simple tool to generate a long name: the entity name, or else its street,
     * or else the first part of its city line
     * */
    public static String getEntityName(Entity entity) {
        String longName = null;
        if (entity != null && entity.name != null && !entity.name.isEmpty()) {
            longName = entity.name;
        } else {
            longName = AddressFormatter.getEntityStreet(entity);
        }
        // With no name and no street line, the first comma-separated part of the city line is
        // used: "Springfield, IL 62701" gives "Springfield"; a comma at index 0 or no comma keeps
        // the whole line, and a null entity ends with an empty string.
        if (longName == null || longName.length() == 0) {
            longName = AddressFormatter.getEntityCity(entity);
            int indexOfComma = longName.indexOf(",");
            if (indexOfComma > 0) {
                longName = longName.substring(0, indexOfComma);
            }
        }
        return longName;
    }
}
