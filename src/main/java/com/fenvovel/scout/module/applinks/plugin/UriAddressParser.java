/*
 * Turns a URI from another app into a list of AppLinksAddress and a link type. parseUri first
 * tries a contacts content URI. It then tries a maps.google.com host, a google.navigation scheme
 * or a geo scheme, in that order, and the first match wins. Results stay in the instance: callers
 * read addresses and linkType after parseUri returns. The address list is rebuilt on every call.
 */
package com.fenvovel.scout.module.applinks.plugin;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.text.TextUtils;

import com.fenvovel.scout.module.applinks.util.UrlParser;
import com.fenvovel.scout.module.applinks.vo.AppLinksAction;
import com.fenvovel.scout.module.applinks.vo.AppLinksAddress;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class UriAddressParser {

	/**
	 * Null until parseUri runs, which replaces it with a new list before any branch adds to it.
	 */
	public ArrayList<AppLinksAddress> addresses;
	/**
	 * Stays map unless a branch sets it; geo URIs and contact URIs never change it.
	 */
	AppLinksAction linkType = AppLinksAction.map;
	
	/**
	 * Contact URIs are tried first; otherwise the scheme or host decides the format. A URI
	 * matching no branch, or a null URI, leaves the list empty.
	 */
	public final void parseUri(Context context, Uri uri) {
	    // Created before the contact query, because queryContactAddress adds its result to this
	    // list.
	    addresses = new ArrayList<AppLinksAddress>();
	    // Returns true only when a contact row was read; the other branches run only when it
	    // returns false.
	    boolean parsed = queryContactAddress(context,uri);
	    if(!parsed && uri != null) {
	    	String scheme = uri.getScheme();
            String authority = uri.getHost();
            String path = uri.getPath();
            // The staticmap path is tested before the plain "maps" path because a staticmap path
            // also contains "maps".
            if (authority != null && authority.contains("maps.google.com")) { // open maps
                if (path != null && path.contains("maps/api/staticmap")) { // open map markers
                	parsed=parseMapMarkers(uri);
                } else if (path != null && path.contains("maps")) {
                    linkType = AppLinksAction.map;
                    // An absent "f" parameter or the value "d" takes the address branch;
                    // "browserDirections" takes the directions branch, and any other value adds
                    // nothing.
                    String f = uri.getQueryParameter("f");
                    if (f == null || "d".equals(f)) {//map || driving
                        String daddr = uri.getQueryParameter("daddr");//destination
                        String saddr = uri.getQueryParameter("saddr");//start
                        if (daddr != null && daddr.trim().length() > 0) {
                        	linkType = AppLinksAction.drive;
                        }
                        // The q and ll fallbacks come after the drive check above, so ?q=Cafe
                        // gives one address, "Cafe", and the type stays map.
                        if (daddr == null || daddr.trim().length() == 0) {
                            daddr = uri.getQueryParameter("q");
                        }
                        if (daddr == null || daddr.trim().length() == 0) {
                            daddr = uri.getQueryParameter("ll");
                        }
                        // The destination is added before the start, so ?saddr=A&daddr=B gives the
                        // list [B, A].
                        if (daddr != null && daddr.trim().length() > 0) {
                            AppLinksAddress destAddress = new AppLinksAddress(daddr);
                            addresses.add(destAddress);
                        }

                        if (saddr != null && saddr.trim().length() > 0) {
                            AppLinksAddress startAddress = new AppLinksAddress(saddr);
                            addresses.add(startAddress);
                        }

                        //both start and destination given, or driving requested
                        if ((daddr != null && daddr.trim().length() > 0 && saddr != null && saddr.trim().length() > 0) || "d".equals(f)) {
                        	linkType = AppLinksAction.drive;
                        }                     
                    } else if ("browserDirections".equals(f)) {// driving directions
                        String daddr = uri.getQueryParameter("daddr");
                        // Only null is rejected here, so an empty daddr is still added as an
                        // address.
                        if (daddr != null) {
                            AppLinksAddress destAddress = new AppLinksAddress(daddr);
                            addresses.add(destAddress);
                        }
                        linkType = AppLinksAction.drive;
                    }
                }
            } else if (scheme != null && scheme.contains("google.navigation")) { //navigation: has only dest
            	// Always drive on this scheme, even when no address is added.
            	linkType = AppLinksAction.drive;
                // For google.navigation:q=Main+St the scheme-specific part parses to q = "Main
                // St", because the URL decoding turns "+" into a space.
                HashMap<String, String> pairMap = UrlParser.parseQueryParams(uri.getSchemeSpecificPart());
                String q = pairMap.get("q");
                if (q == null || q.trim().length() == 0) {
                    q = pairMap.get("destAddr");
                }
                String ll = pairMap.get("ll");
                // One destination is added when either q (or destAddr) is non-blank or ll is
                // non-empty; the other value may be null.
                if ((q != null && q.trim().length() > 0) || (ll != null && ll.length() > 0)) {
                    AppLinksAddress destAddress = new AppLinksAddress(q, ll);
                    addresses.add(destAddress);
                }
            } else if (scheme != null && scheme.contains("geo")) {// search location
                String schemeSpecificPart = uri.getSchemeSpecificPart();
                if (schemeSpecificPart != null && schemeSpecificPart.trim().length() > 0) {
                    String coords = null;
                    // For geo:37.1,-122.2?q=Cafe the text before "?" becomes coords "37.1,-122.2"
                    // and the rest, "q=Cafe", is parsed as pairs.
                    int index = schemeSpecificPart.indexOf('?');
                    if (index != -1) {
                        coords = schemeSpecificPart.substring(0, index);
                        String queryParam = schemeSpecificPart.substring(index + 1);
                        schemeSpecificPart = queryParam;
                    }

                    HashMap<String, String> pairMap = UrlParser.parseQueryParams(schemeSpecificPart);
                    String displayname = pairMap.get("q");
                    // With no q, the display name is the remaining text: geo:37.1,-122.2 has no
                    // "?", so coords stay null and the name is "37.1,-122.2".
                    if(displayname== null || displayname.length()==0)
                    	displayname = schemeSpecificPart;

                    AppLinksAddress destAddress = new AppLinksAddress(displayname, coords);
                    addresses.add(destAddress);
                }
            }

	    }
	}
	
	// Reads a postal address when the URI points to contact data: street, city, region, postcode and country columns.
	private boolean queryContactAddress(Context context, Uri uri)
	{
		// Only content URIs under the contacts authority are queried; any other URI returns false
		// without a query.
		if (uri == null || !ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())
				|| !ContactsContract.AUTHORITY.equals(uri.getAuthority())) {
			return false;
		}
		Cursor cursor = null;
		boolean result=true;
		try {
            // Only the first row is read; later rows are ignored.
            cursor = context.getContentResolver().query(uri,
                    new String[]{
                            "data2",
                            "data4",
                            "data7",
                            "data8",
                            "data9",
                            "data10",
                    }, null, null, null);
            if (cursor == null) {
            	result= false;
            } else {
            	// An empty cursor returns false, so parseUri goes on to the URI branches.
            	if(!cursor.moveToNext()) { // no contact found, ignore this situation
            		result=false;
            	}
            	else
            	{
	                // Values come from column indexes 1 to 5 of the projection.
	                String streetAddr = cursor.getString(1);
	                String city = cursor.getString(2);
	                String provence = cursor.getString(3);
	                String zip = cursor.getString(4);
	                String country = cursor.getString(5);
	
	                AppLinksAddress address = new AppLinksAddress();
	                // The address is added before its fields are set; it is the same object, so
	                // the fields set later still appear in the list.
	                addresses.add(address);
	                
	                if (TextUtils.isEmpty(streetAddr)) {
	                    streetAddr = "";
	                }
	
	                if (TextUtils.isEmpty(city)) {
	                    city = "";
	                }
	
	                // Region, postcode and country are appended only when non-empty: city
	                // "Springfield", no region, zip "12345" and country "US" give
	                // "Springfield,12345,US".
	                String secondLine = city;
	
	                if (!TextUtils.isEmpty(provence)) {
	                    secondLine += "," + provence;
	                }
	
	                if (!TextUtils.isEmpty(zip)) {
	                    secondLine += "," + zip;
	                }
	
	                if (!TextUtils.isEmpty(country)) {
	                    secondLine += "," + country;
	                }
	                address.firstLine = streetAddr;
	                address.secondLine = secondLine;
            	}
            }
        } finally {
            // Runs even when reading the row throws, so the cursor is always closed.
            if (cursor != null) {
                cursor.close();
                cursor = null;
            }
        }
		
		return result;
	}

    /**
     * Turns each "markers" query value into one address whose first line holds the coordinates
     * that UrlParser.extractCoordinates finds. It does this only when "f" is absent or "d". It
     * returns true only when at least one marker was added.
     */
    private boolean parseMapMarkers(Uri uri) {
    	linkType = AppLinksAction.map;
        String f = uri.getQueryParameter("f");
        if (f == null || "d".equals(f)) {
            List<String> params = uri.getQueryParameters("markers");
            if (params != null && params.size() > 0) {
                for (String param : params) {
                    AppLinksAddress destAddress = new AppLinksAddress();
                    addresses.add(destAddress);
                    // markers=color:red|40.7,-74.0 gives a first line of "40.7,-74.0".
                    destAddress.firstLine = UrlParser.extractCoordinates(param);
                }                
                return true;
            }
        } 
        
        return false;
    }	
	
}
