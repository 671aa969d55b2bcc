/*
 * Maps place category ids to drawable resources for map pins, search panel rows, favorites and
 * list rows, and answers category questions about entities. Most icon lookups walk the category
 * list in order and test each id against a fixed chain of parent ids through isCategoryMatch. That
 * helper accepts the id itself, or a child found under the parent in the category tree
 * EntityManager holds for EntityCategory.all, and the first hit decides. Gas is recognised by
 * isGasCategoryCode's fixed codes rather than by the tree. The same tree, of any requested type,
 * backs findCategory and buildCategoryNode through a depth-first search. The remaining helpers
 * turn gas price data and update ages into display strings and report connectivity.
 */
package com.fenvovel.scout.module.place;

import android.content.Context;

import com.fenvovel.app.android.cingular.R;
import com.fenvovel.core.connectivity.TnConnectivityManager;
import com.fenvovel.core.log.Logger;
import com.fenvovel.foundation.log.LogPriority;
import com.fenvovel.foundation.vo.Facet;
import com.fenvovel.scout.provider.EntityCategory;
import com.fenvovel.scout.provider.EntityManager;
import com.fenvovel.scout.data.vo.CategoryNode;
import com.fenvovel.scout.module.common.search.CommonSearchController;
import com.fenvovel.scout.service.module.entity.vo.Entity;
import com.fenvovel.scout.service.module.entity.vo.v4.FacetLocal;
import com.fenvovel.scout.service.module.entity.vo.v4.GasPriceLocal;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Utility class for presenting place.
 */
public class PlaceUtils {
    
    /**
     * Resolves the icon for a place's categories in one of three presentations. MAP and FAVORITES
     * match a parent id or its child through isCategoryMatch, and fall back to their own default
     * when nothing matches or the list is null or empty. SEARCH compares ids exactly. Any other
     * kind yields Integer.MIN_VALUE instead of an R.drawable value.
     */
    public static int getPoiMapIcon(ArrayList<String> categories, PlaceKind kind) {
        // Only SEARCH can return this initial value, and only for a null or empty list; every
        // other path overwrites it.
        int icon = R.drawable.list_icon_no_poi_unfocused;
        switch (kind) {
            case MAP: {
                if (categories != null && !categories.isEmpty()) {
                    // used when no category matches
                    icon = R.drawable.map_poi_default_unfocused;
                    // The first category that passes any test decides, and for that category the
                    // earliest test in this chain wins; later categories are not examined. Each
                    // isCategoryMatch call that misses the equality shortcut fetches the category
                    // tree again, so one unmatched category can cost up to eleven tree lookups.
                    for (String category : categories) {                        
                        if (isCategoryMatch("374", category)) {
                            icon = R.drawable.map_poi_atm_unfocused;
                            break;
                        }
                        else if (isCategoryMatch("588", category)) {
                            icon = R.drawable.map_poi_airports_unfocused;
                            break;
                        }
                        else if (isCategoryMatch("241", category)) {
                            icon = R.drawable.map_poi_coffee_unfocused;
                            break;
                        }
                        else if (isCategoryMatch("248", category)) {
                            icon = R.drawable.map_poi_fast_food_unfocused;
                            break;
                        }
                        else if (isGasCategoryCode(category)) {
                            icon = R.drawable.map_poi_gas_unfocused;
                            break;
                        }
                        else if (isCategoryMatch("221", category)) {
                            icon = R.drawable.map_poi_grocery_unfocused;
                            break;
                        }
                        else if (isCategoryMatch("595", category)) {
                            icon = R.drawable.map_poi_lodging_focused;
                            break;
                        }
                        else if (isCategoryMatch("181", category)) {
                            icon = R.drawable.map_poi_movies_unfocused;
                            break;
                        }
                        else if (isCategoryMatch("600", category)) {
                            icon = R.drawable.map_poi_parking_unfocused;
                            break;
                        }
                        else if (isCategoryMatch("226", category)
                            || isCategoryMatch("2041", category)) {
                            icon = R.drawable.map_poi_restaurants_unfocused;
                            break;
                        }
                        else if (isCategoryMatch("4090", category)) {
                            icon = R.drawable.map_poi_shopping_unfocused;
                            break;
                        }
                    }
                }
                else {
                    icon = R.drawable.map_poi_default_unfocused;
                }

                break;
            }
            case SEARCH: {
                // Exact string comparison here, so a child id of any listed parent is not
                // recognised and reaches the else branch.
                if (categories != null && !categories.isEmpty()) {
                    // Every branch, including the final else, breaks, so only the first category
                    // in the list decides: ["999", "374"] yields the disabled places icon, not the
                    // ATM one.
                    for (String category : categories) {                        
                        if ("374".equals(category)) {
                            icon = R.drawable.search_panel_poi_atm_unfocused;
                            break;
                        }
                        else if ("588".equals(category)) {
                            icon = R.drawable.search_panel_poi_airports_unfocused;
                            break;
                        }
                        else if ("241".equals(category)) {
                            icon = R.drawable.search_panel_poi_coffee_unfocused;
                            break;
                        }
                        else if ("248".equals(category)) {
                            icon = R.drawable.search_panel_poi_fast_food_unfocused;
                            break;
                        }
                        else if (isGasCategoryCode(category)) {
                            icon = R.drawable.search_panel_poi_gas_unfocused;
                            break;
                        }
                        else if ("221".equals(category)) {
                            icon = R.drawable.search_panel_poi_grocery_unfocused;
                            break;
                        }
                        else if ("595".equals(category)) {
                            icon = R.drawable.search_panel_poi_lodging_unfocused;
                            break;
                        }
                        else if ("181".equals(category)) {
                            icon = R.drawable.search_panel_poi_movies_unfocused;
                            break;
                        }
                        else if ("600".equals(category)) {
                            icon = R.drawable.search_panel_poi_parking_unfocused;
                            break;
                        }
                        else if ("226".equals(category)
                            || "2041".equals(category)) {
                            icon = R.drawable.search_panel_poi_restaurants_unfocused;
                            break;
                        }
                        else if ("904090".equals(category)) {
                            icon = R.drawable.search_panel_poi_shopping_unfocused;
                            break;
                        }
                        else {
                            icon = R.drawable.dashboard_poi_icon_places_disabled;
                            break;
                        }
                    }
                }
                break;
            }
            // Uses the same matching chain as MAP, but with search panel drawables and the address
            // icon as the fallback.
            case FAVORITES: {
                if (categories != null && !categories.isEmpty()) {
                    // used when no category matches
                    icon = R.drawable.favorite_icon_address;
                    for (String category : categories) {                      
                        if (isCategoryMatch("374", category)) {
                            icon = R.drawable.search_panel_poi_atm_unfocused;
                            break;
                        }
                        else if (isCategoryMatch("588", category)) {
                            icon = R.drawable.search_panel_poi_airports_unfocused;
                            break;
                        }
                        else if (isCategoryMatch("241", category)) {
                            icon = R.drawable.search_panel_poi_coffee_unfocused;
                            break;
                        }
                        else if (isCategoryMatch("248", category)) {
                            icon = R.drawable.search_panel_poi_fast_food_unfocused;
                            break;
                        }
                        else if (isGasCategoryCode(category)) {
                            icon = R.drawable.search_panel_poi_gas_unfocused;
                            break;
                        }
                        else if (isCategoryMatch("221", category)) {
                            icon = R.drawable.search_panel_poi_grocery_unfocused;
                            break;
                        }
                        else if (isCategoryMatch("595", category)) {
                            icon = R.drawable.search_panel_poi_lodging_unfocused;
                            break;
                        }
                        else if (isCategoryMatch("181", category)) {
                            icon = R.drawable.search_panel_poi_movies_unfocused;
                            break;
                        }
                        else if (isCategoryMatch("600", category)) {
                            icon = R.drawable.search_panel_poi_parking_unfocused;
                            break;
                        }
                        else if (isCategoryMatch("226", category)
                            || isCategoryMatch("2041", category)) {
                            icon = R.drawable.search_panel_poi_restaurants_unfocused;
                            break;
                        }
                        else if (isCategoryMatch("4090", category)) {
                            icon = R.drawable.search_panel_poi_shopping_unfocused;
                            break;
                        }
                    }
                }
                else {
                    icon = R.drawable.favorite_icon_address;
                }
                break;
            }
            // Reached for any kind other than MAP, SEARCH and FAVORITES.
            default: {
                icon = Integer.MIN_VALUE;
                break;
            }
        }

        return icon;
    }
    
    /**
     * Returns true at once when the category equals the parent id. Otherwise it finds the parent
     * node in the EntityCategory.all tree with searchNode and returns whether searchNode finds the
     * category in that node's children list. When the parent is not in the tree, it returns false.
     */
    private static boolean isCategoryMatch(String parentCategoryId, String category) {
        boolean result = true;
        if (parentCategoryId.equals(category)) {
            return result;
        }
        // The tree is fetched on every call that gets past the equality test; nothing is cached
        // here.
        ArrayList<CategoryNode> nodeList = EntityManager.getInstance().getCategories(EntityCategory.all);
        CategoryNode parentCategoryNode = CategoryNode.searchNode(nodeList, parentCategoryId); // parent category node
        if (parentCategoryNode != null) {
            ArrayList<CategoryNode> nodeChildList = parentCategoryNode.children; // parent category children
            CategoryNode searchedChildNode = CategoryNode.searchNode(nodeChildList, category); // search category among the parent's children
            if (searchedChildNode != null) {
                return true;
            }
            else {
                return false;
            }
        }
        else {
            return false;
        }
    }

    public static int getPoiAdIcon(boolean focused) {

        return focused ? R.drawable.poi_ad_focused : R.drawable.poi_ad;
    }

    /**
     * Picks a small food-and-drink pin. Every branch breaks, so only the first category is
     * examined. A "165" or "167" match gives the bar icon, a "2041" match gives the fast food
     * icon, and anything else gives the restaurant icon. A null or empty list also gives the
     * restaurant icon.
     */
    public static int getSmallPoiIcon(ArrayList<String> categories, boolean focused) {
        int icon = R.drawable.poi_restaurant_small;
        if (categories != null && !categories.isEmpty()) {
            for (String category : categories) {
                if (isCategoryMatch("165", category) || isCategoryMatch("167", category)) {
                    icon = focused ? R.drawable.poi_bar_small_focused : R.drawable.poi_bar_samll;
                    break;
                }
                else if (isCategoryMatch("2041", category)) {
                    icon = focused ? R.drawable.poi_fast_food_small_focused : R.drawable.poi_fast_food_small;
                    break;
                }
                else {
                    icon = focused ? R.drawable.poi_restaurant_small_focused : R.drawable.poi_restaurant_small;
                    break;
                }
            }
        }
        else {
            icon = focused ? R.drawable.poi_restaurant_small_focused : R.drawable.poi_restaurant_small;            
        }

        return icon;
    }
    
    public static int getFavesIcon(boolean focused) {
        return focused ? R.drawable.map_icon_faves_small_focused : R.drawable.map_icon_faves_small_unfocused;
    }
    
    public static int getHomeIcon(boolean focused) {
        return focused ? R.drawable.map_icon_home_focused : R.drawable.map_icon_home_unfocused;
    }
    
    public static int getWorkIcon(boolean focused) {
        return focused ? R.drawable.map_icon_work_focused : R.drawable.map_icon_work_unfocused;
    }
    
    /**
     * Uses the same parent order as the MAP case of getPoiMapIcon, but returns on the first hit
     * instead of breaking. A list with no match, or a null or empty list, falls through to the
     * generic pin in its focused or plain form.
     */
    public static int getPoiListIcon(ArrayList<String> categories, boolean focused) {
        if (categories != null && !categories.isEmpty()) {
            for (String category : categories) {
                if (isCategoryMatch("374", category)) {
                    return focused ? R.drawable.poi_atm_focused : R.drawable.poi_atm;
                }
                else if (isCategoryMatch("588", category)) {
                    return focused ? R.drawable.poi_airport_focused : R.drawable.poi_airport;
                }
                else if (isCategoryMatch("241", category)) {
                    return focused ? R.drawable.poi_coffee_focused : R.drawable.poi_coffee;
                }
                else if (isCategoryMatch("248", category)) {
                    return focused ? R.drawable.poi_fast_food_focused : R.drawable.poi_fast_food;
                }
                else if (isGasCategoryCode(category)) {
                    return focused ? R.drawable.poi_gas_focused : R.drawable.poi_gas;
                }
                else if (isCategoryMatch("221", category)) {
                    return focused ? R.drawable.poi_grocery_focused : R.drawable.poi_grocery;
                }
                else if (isCategoryMatch("595", category)) {
                    return focused ? R.drawable.poi_lodging_focused : R.drawable.poi_lodging;
                }
                else if (isCategoryMatch("181", category)) {
                    return focused ? R.drawable.poi_movie_focused : R.drawable.poi_movie;
                }
                else if (isCategoryMatch("600", category)) {
                    return focused ? R.drawable.poi_parking_focused : R.drawable.poi_parking;
                }
                else if (isCategoryMatch("226", category)
                    || isCategoryMatch("2041", category)) {
                    return focused ? R.drawable.poi_restaurant_focused : R.drawable.poi_restaurant;
                }
                else if (isCategoryMatch("4090", category)) {
                    return focused ? R.drawable.poi_shopping_focused : R.drawable.poi_shopping;
                }
            }
        }
        
        return focused ? R.drawable.poi_focused : R.drawable.poi;
    }
    
    /**
     * Short-circuit OR: wifi is queried only when the network check reports false. Either source
     * being available counts as online.
     */
    public static boolean isOnline() {
        return (TnConnectivityManager.getInstance().isNetworkAvailable() || TnConnectivityManager.getInstance()
            .isWifiAvailable());
    }
    
    /**
     * For a facet of type GAS_PRICES, it reads price[0].price.value from the facet's JSON text.
     * Only the first such facet is examined, because the break follows the null and parse handling
     * whatever the outcome.
     */
    public static String getGasPrice(){
    	String price = null;
    	ArrayList<Facet> facetList = new ArrayList<>();
    	for(Facet facet : facetList){
    		if("GAS_PRICES".equals(facet.type)){
    			if (facet.facetData != null) {
    				try {
    					JSONObject facetJSON = new JSONObject(facet.facetData);
    					if (facetJSON.has("price")) {
    						JSONArray priceArray = facetJSON.getJSONArray("price");
    						// An empty price array makes getJSONObject(0) throw JSONException,
    						// which lands in the catch like any malformed text.
    						JSONObject priceJSON = priceArray.getJSONObject(0);
    						priceJSON = priceJSON.getJSONObject("price");
    						price = priceJSON.getString("value");
    					}
    				} catch (JSONException e) {
    					Logger.log(LogPriority.warn, PlaceUtils.class, "parse price failed.", e);
    				}
    			}    
    			break;
    		}
    	}
    	
    	return price;
    }
    
    /**
     * Takes only the first entry of facetLocal.gasPrices and returns, in this order, its label,
     * its amount as text, its currency and its lastUpdateTime as text. It returns null when the
     * facet, its list or the list's entries are missing.
     */
    public static String[] getGasPriceDetails(FacetLocal facetLocal){
    	if(facetLocal != null && facetLocal.gasPrices != null && !facetLocal.gasPrices.isEmpty()){
    		GasPriceLocal gasPriceLocal=facetLocal.gasPrices.get(0);
    		// amount must be non-null here because toString is called on it; the other three
    		// fields pass through as they are.
    		return new String[]{gasPriceLocal.label, gasPriceLocal.amount.toString(), gasPriceLocal.currency, String.valueOf(gasPriceLocal.lastUpdateTime)};
    	}
    	else{
    		return null;
    	}
    }
    
    /**
     * Rounds up to whole cents and then formats with two decimals: "2.891" gives 289.1, ceil gives
     * 290, and the result is "2.90"; "3" gives "3.00". A null or non-numeric string throws from
     * Double.valueOf.
     */
    public static String formatPrice(String priceValue){
    	double price=Double.valueOf(priceValue);
    	price=Math.ceil(price*100)/100;
    	// String.format uses the default locale, so the decimal separator may be a comma on some
    	// devices.
    	return String.format("%.2f", price);
    }
    
    /**
     * True when any category passes isGasCategoryCode. A null entity, or a null or empty category
     * list, gives false. Each id in the list must be non-null, since isGasCategoryCode calls
     * length() on ids it does not match exactly.
     */
    public static boolean hasGasCategory(Entity entity) {
        boolean result = false;
        if (entity != null && entity.categories != null) {
            if (entity.categories.size() > 0) {
                for (String categoryID : entity.categories) {
                    if (isGasCategoryCode(categoryID)) {
                        result = true;
                        break;
                    }
                }
            }
        }
        return result;
    }
    
    /**
     * A null category gives false; otherwise the result is whether
     * CommonSearchController.priceRankCategoryIds contains the category's id.
     */
    public static boolean isInSearchCategories(CategoryNode category) {
        return category != null ? CommonSearchController.priceRankCategoryIds.contains(category.categoryId) : false;
    }
    
    /**
     * Exact match on "181" only, unlike the icon lookups, so a child of that category in the tree
     * does not count.
     */
    public static boolean hasMovieCategory(Entity entity) {
        boolean result = false;
        if (entity != null && entity.categories != null) {
            if (entity.categories.size() > 0) {
                for (String categoryID : entity.categories) {
                    if ("181".equals(categoryID)) {
                        result = true;
                        break;
                    }
                }
            }
        }
        return result;
    }
    
    /**
     * Exact match on "595" only; as in hasMovieCategory, tree children are not considered.
     */
    public static boolean hasLodgingCategory(Entity entity) {
        boolean result = false;
        if (entity != null && entity.categories != null) {
            if (entity.categories.size() > 0) {
                for (String categoryID : entity.categories) {
                    if ("595".equals(categoryID)) {
                        result = true;
                        break;
                    }
                }
            }
        }
        return result;
    }
    
    /**
     * Searches the whole EntityCategory.all tree.
     */
    public static CategoryNode findCategory(String categoryId) {
        return findCategory(categoryId, EntityCategory.all);
    }
    
    /**
     * Returns null when getCategories returns null for this type, or when the depth-first search
     * finds no node.
     */
    public static CategoryNode findCategory(String categoryId, EntityCategory type) {
        ArrayList<CategoryNode> categories = EntityManager.getInstance().getCategories(type);
        if (categories != null) {
            return findCategoryNode(categories, categoryId);
        }
        else {
            return null;
        }
    }
    
    /**
     * The category of that id in the tree of that type, or a new node of that id when the tree
     * has none.
     */
    public static CategoryNode buildCategoryNode(String categoryId, EntityCategory type) {
        CategoryNode node = findCategory(categoryId, type);
        if (node == null) {
            // Only categoryId is set on the new node; it is not linked into the manager's tree.
            node = new CategoryNode();
            node.categoryId = categoryId;
        }
        return node;
    }
    
    /**
     * Depth-first search: each node is tested before its children, and the first hit in list order
     * wins. The test is equality with the upper-cased node id, so a lowercase categoryId will not
     * match ids containing letters. Node ids must be non-null.
     */
    private static CategoryNode findCategoryNode(ArrayList<CategoryNode> categoryList, String categoryId) {
        CategoryNode result = null;
        if (categoryList == null) {
            return result;
        }

        if (!categoryList.isEmpty()) {
            for (CategoryNode node : categoryList) {
                if (node.categoryId.toUpperCase().equals(categoryId)) {
                    result = node;
                    break;
                }
                else {
                    if (node.children != null && !node.children.isEmpty()) {
                        // The search recurses only into non-empty child lists, so its depth equals
                        // the depth of the tree.
                        result = findCategoryNode(node.children, categoryId);
                        if (result != null) {
                            break;
                        }
                    }
                }
            }
        }

        return result;
    }
    
    /**
     * Matches "49", "702", "50500", or any five-character id starting with "300": "30012" matches,
     * but "3001" and "300123" do not. A null id fails the equals tests and then throws on
     * length().
     */
    private static boolean isGasCategoryCode(String categoryID) {
        return "49".equals(categoryID) || "702".equals(categoryID) ||
                "50500".equals(categoryID) || (categoryID.length() == 5 && categoryID.startsWith("300"));
    }
    
    /**
     * Converts an epoch-millisecond string into an age text in the coarsest nonzero unit: days,
     * else hours, else minutes with a floor of one. Long.parseLong throws NumberFormatException
     * for text that is not a decimal long.
     */
    public static String formatLastUpdated(String lastUpdateTime, Context context) {
        long span = System.currentTimeMillis() - Long.parseLong(lastUpdateTime);

        // Each unit is the remainder left after the larger one. A span of 90,061,000 ms is 25
        // whole hours, so days is 1, hours is 25 - 24 = 1 and mins is 1501 - 1440 - 60 = 1, and
        // the day text is chosen.
        long days = span / 3600000 / 24;

        long hours = span / 3600000 - days * 24;

        long mins = span / 60000 - days * 24 * 60 - hours * 60;

        String updatedTimeText = "";

        // A timestamp later than the current time gives an empty string rather than a negative
        // age.
        if (span < 0) {

            return updatedTimeText;

        }
        else if (days > 0) {

            // The long count fills the resource's format argument, and the hours and minutes are
            // dropped.
            updatedTimeText = context.getString(R.string.lastUpdatedTimeDay, days);

        }
        else if (hours > 0) {

            updatedTimeText = context.getString(R.string.lastUpdatedTimeHour, hours);

        }
        else {
            
            // Under a minute, for example a span of 30,000 ms with mins 0, the text still shows
            // one minute.
            if (mins < 1) {
                mins = 1;
            }

            updatedTimeText = context.getString(R.string.lastUpdatedTimeMin, mins);

        }

        return updatedTimeText;

    }

}
