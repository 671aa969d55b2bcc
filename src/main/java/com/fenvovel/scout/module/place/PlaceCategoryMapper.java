/*
 * Maps free-text search words, in English and Spanish, to a category code and looks the category
 * up through PlaceUtils. Keys are stored uppercase so that the lookup ignores case.
 */
package com.fenvovel.scout.module.place;

import com.fenvovel.scout.data.vo.CategoryNode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class PlaceCategoryMapper {
    private static final List<String> pendingNames = new ArrayList<>();
    private static final List<String> pendingKeywords = new ArrayList<>();
    private static final HashMap<String, String> categoryCodes;

    static {
        categoryCodes = new HashMap<>();
        categoryCodes.put("Gas".toUpperCase(), "702");
        categoryCodes.put("Gas station".toUpperCase(), "702");
        categoryCodes.put("Gas stations".toUpperCase(), "702");
        categoryCodes.put("Gas price".toUpperCase(), "702");
        categoryCodes.put("Gas prices".toUpperCase(), "702");
        categoryCodes.put("Petrol".toUpperCase(), "702");
        categoryCodes.put("Diesel".toUpperCase(), "705");
        categoryCodes.put("Gasolina".toUpperCase(), "702");
        categoryCodes.put("Gasolinera".toUpperCase(), "702");
        categoryCodes.put("Gasolineras".toUpperCase(), "702");
        categoryCodes.put("Precio de gasolina".toUpperCase(), "702");
        categoryCodes.put("Precios de gasolina".toUpperCase(), "702");
        categoryCodes.put("Gasolina".toUpperCase(), "702");
        categoryCodes.put("Diesel".toUpperCase(), "705");
    }

    /**
     * Trims and uppercases the keyword before the lookup. For example, " gas station " becomes
     * "GAS STATION", which maps to "702", and PlaceUtils.findCategory("702") returns the result.
     * Null, blank or unknown keywords return null.
     */
    public static CategoryNode findCategoryByKeyword(String keyword) {
        CategoryNode found = null;

        if (keyword!=null && !(keyword = keyword.trim()).isEmpty()) {
            keyword = keyword.toUpperCase().trim();

            if (categoryCodes.containsKey(keyword)) {
                found = PlaceUtils.findCategory(categoryCodes.get(keyword));
            }
        }

        return found;
    }
}
