/*
 * Turns a free-text place string into two address lines and/or coordinates, and also holds an
 * optional name, notes, category, entity and flag. It builds a display or search text from
 * whichever of these are set, and it is sent between Android components as a Parcel. Every
 * constructor that takes text runs the same parser: parseAddressLine splits lines, and
 * tryParseCoordinates with parseLatLon reads "lat,lon" pairs. writeToParcel and the Parcel
 * constructor must read and write the fields in the same order.
 */
package com.fenvovel.scout.module.applinks.vo;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenvovel.core.connectivity.TnConnectivityManager;
import com.fenvovel.entity.bindings.android.micro.dsl.AddressSearchQuery;
import com.fenvovel.entity.bindings.android.micro.dsl.RGCSearchQuery;
import com.fenvovel.foundation.vo.LatLon;
import com.fenvovel.scout.provider.EntityCategory;
import com.fenvovel.scout.provider.EntityManager;
import com.fenvovel.scout.data.vo.CategoryNode;
import com.fenvovel.scout.module.applinks.util.UrlParser;
import com.fenvovel.scout.service.module.entity.vo.Entity;

/**
 * a place with name, address
 */
public class AppLinksAddress implements Parcelable
{
    public String name;
    public String firstLine;
    public String secondLine;
    public String notes;

    public String categoryName;
    /**
     * -1 means no category; getDisplayText recomputes this from categoryName whenever that name is
     * non-empty.
     */
    public int categoryId = -1;

    public Entity entity;
    public LatLon latLon;
    /**
     * Counts as content in hasContent and goes through the Parcel as a "true"/"false" string.
     */
    public boolean flag;

    public AppLinksAddress()
    {
    }

    public AppLinksAddress(String address)
    {
        if (address != null)
        {
            // Cuts out everything from the first '(' through the last ')', but only when the ')'
            // comes after the '('.
            int i = address.indexOf('(');
            int j = address.lastIndexOf(')');
            if (i != -1 && j > i)
            {
                address = address.substring(0, i) + address.substring(j + 1);
            }
            // Only the text after the first colon is kept, so any prefix up to that colon is
            // dropped.
            i = address.indexOf(':');
            if (i != -1)
            {
                address = address.substring(i + 1);
            }

            // Text before '@' is the address and text after it is coordinates; without '@' the
            // whole text may still turn out to be coordinates.
            int k = address.indexOf("@");
            if (k != -1)
            {
                parseAddressLine(address.substring(0, k));

                tryParseCoordinates(address.substring(k + 1));
            }
            else
            {
                parseAddressLine(address);
            }
        }
    }

    /**
     * latLonStr is parsed after the address, so a readable pair there replaces any coordinates
     * found in the address text.
     */
    public AppLinksAddress(String address, String latLonStr)
    {
        this(address);

        if (latLonStr != null)
        {
            tryParseCoordinates(latLonStr);
        }
    }

    /**
     * Reads in exactly the order writeToParcel writes; the flag comes back through Boolean.valueOf
     * of its string form.
     */
    protected AppLinksAddress(Parcel in)
    {
        name = in.readString();
        firstLine = in.readString();
        secondLine = in.readString();
        notes = in.readString();

        categoryName = in.readString();
        categoryId = in.readInt();

        entity = in.readParcelable(Entity.class.getClassLoader());
        latLon = in.readParcelable(LatLon.class.getClassLoader());
        flag = Boolean.valueOf(in.readString());
    }

    /**
     * create human readable text to display
     *
     * @return human readable text to display
     */
    public final String getDisplayText()
    {
        // Side effect: a non-empty categoryName overwrites categoryId on every call.
        if (categoryName != null && categoryName.length() != 0)
        {
            categoryId = UrlParser.getCategoryId(categoryName);
        }

        String displayText = null;
        if (categoryId != -1)
        {
            // POI categories are searched first, then all categories. A match with a null
            // searchQuery falls through to the address text.
            CategoryNode categoryNode = CategoryNode.findNode(EntityManager.getInstance().getCategories(EntityCategory.poi), categoryId + "");
            if (categoryNode == null)
            {
                categoryNode = CategoryNode.findNode(EntityManager.getInstance().getCategories(EntityCategory.all), categoryId + "");
            }
            if (categoryNode != null)
            {
                displayText = categoryNode.searchQuery;
            }
        }

        if (displayText == null)
        {
            // With no name or lines, the text is a reverse-geocode query built from latLon, or
            // null when there are no coordinates either.
            if ((name == null || name.length() == 0)
                && (firstLine == null || firstLine.length() == 0)
                && (secondLine == null || secondLine.length() == 0))
            {
                if (latLon == null)
                {
                    return null;
                }
                else
                {
                    RGCSearchQuery sq = new RGCSearchQuery();
                    sq.setLatLon(latLon);
                    displayText = sq.toQuery();
                }
            }
            else
            {
                StringBuilder sb = new StringBuilder();
                // With a name, or while the network is up, the non-empty parts are joined with
                // commas, e.g. name "Cafe" and firstLine "1 Main St" give "Cafe,1 Main St".
                // Offline and without a name, an AddressSearchQuery string is built from the two
                // lines instead.
                if ((name != null && name.length() > 0) || TnConnectivityManager.getInstance().isNetworkAvailable())
                {
                    if (name != null && name.length() > 0)
                    {
                        sb.append(name);
                    }
                    if (firstLine != null && firstLine.length() > 0)
                    {
                        if (sb.length() > 0)
                        {
                            sb.append(",");
                        }
                        sb.append(firstLine);
                    }
                    if (secondLine != null && secondLine.length() > 0)
                    {
                        if (sb.length() > 0)
                        {
                            sb.append(",");
                        }
                        sb.append(secondLine);
                    }
                    displayText = sb.toString();
                }
                else
                {
                    AddressSearchQuery sq = new AddressSearchQuery();
                    sq.setFirstLine(firstLine);
                    sq.setSecondLine(secondLine);
                    displayText = sq.toQuery();
                }
            }
        }

        return displayText;
    }

    /**
     * check if this object contains at least one of your interested content.
     * (if you have new fields, modify this method)
     *
     * @return true if contains
     */
    public final boolean hasContent()
    {
        // Whitespace-only strings count as empty. Notes and category fields are not considered.
        return entity != null || flag || (firstLine != null && firstLine.trim().length() != 0)
            || (secondLine != null && secondLine.trim().length() != 0) || (name != null && name.trim().length() != 0)
            || latLon != null;
    }

    /**
     * If the whole line reads as coordinates, no address lines are set. Otherwise newlines become
     * commas and the text is split at the first comma, e.g. "1 Main St\nSpringfield, CA" gives "1
     * Main St" and "Springfield, CA".
     */
    private void parseAddressLine(String line)
    {
        if (tryParseCoordinates(line))
        {
            return;
        }

        line = line.replace('\n', ',');

        int j = line.indexOf(',');
        if (j != -1)
        {
            firstLine = line.substring(0, j);
            secondLine = line.substring(j + 1);
        }
        else
        {
            firstLine = line;
        }
    }

    /**
     * Splits at the first comma, or at the first space if there is no comma; with neither it
     * returns false and changes nothing. Example: "3712345 -12212345" gives lat 37.12345 and lon
     * -122.12345.
     */
    private boolean tryParseCoordinates(String line)
    {
        boolean succeed = false;
        int j = line.indexOf(',');
        if (j == -1)
        {
            j = line.indexOf(' ');
        }
        if (j != -1)
        {
            String lat = line.substring(0, j);
            String lon = line.substring(j + 1);

            succeed = parseLatLon(lat, lon);
        }

        return succeed;
    }

    /**
     * Returns true when both parts parse, as integers or as decimals; on failure latLon keeps its
     * earlier value.
     */
    private boolean parseLatLon(String lat, String lon)
    {
        boolean succeed = false;

        if (lat != null && lon != null)
        {
            lat = lat.toUpperCase();
            lon = lon.toUpperCase();

            int latMulti = 1;
            // The first 'N' keeps lat positive, otherwise an 'S' makes it negative; the letter and
            // everything after it are dropped, so "37.5S" becomes -37.5.
            int latIdx = lat.indexOf('N');
            if (latIdx == -1)
            {
                latIdx = lat.indexOf('S');
                if (latIdx != -1)
                {
                    latMulti = -1;
                }
            }
            if (latIdx != -1)
            {
                lat = lat.substring(0, latIdx);
            }

            int lonMulti = 1;
            // Longitude works the same way with 'E' and 'W', so "122.1W" becomes -122.1.
            int lonIdx = lon.indexOf('E');
            if (lonIdx == -1)
            {
                lonIdx = lon.indexOf('W');
                if (lonIdx != -1)
                {
                    lonMulti = -1;
                }
            }
            if (lonIdx != -1)
            {
                lon = lon.substring(0, lonIdx);
            }

            boolean parsed = false;

            //first try to parse integer coordinates scaled by 100000
            try
            {
                int x = Integer.parseInt(lat);
                int y = Integer.parseInt(lon);
                // If either integer is zero, latLon is not assigned, yet parsed is still set and
                // the method reports success.
                if (x != 0 && y != 0)
                {
                    latLon = new LatLon();
                    // Integer values are taken as degrees times 100000; for example 3712345
                    // is 37.12345.
                    latLon.lat = (x / 100000.0) * latMulti;
                    latLon.lon = (y / 100000.0) * lonMulti;
                }

                parsed = true;
            }
            catch (NumberFormatException nfe)
            {
            }

            //then try to parse as decimal degrees
            if (!parsed)
            {
                // Only reached when either part is not a plain integer, e.g. "37.5".
                try
                {
                    double x = Double.parseDouble(lat);
                    double y = Double.parseDouble(lon);

                    latLon = new LatLon();
                    latLon.lat = x * latMulti;
                    latLon.lon = y * lonMulti;

                    succeed = true;
                }
                catch (NumberFormatException nfe)
                {
                }
            }
            else
            {
                succeed = true;
            }
        }

        return succeed;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flag)
    {
        out.writeString(name);
        out.writeString(firstLine);
        out.writeString(secondLine);
        out.writeString(notes);

        out.writeString(categoryName);
        out.writeInt(categoryId);

        out.writeParcelable(entity, flag);
        out.writeParcelable(latLon, flag);
        out.writeString(Boolean.toString(this.flag));
    }

    /**
     * Android looks up this static field to rebuild instances from a Parcel.
     */
    public static final Creator<AppLinksAddress> CREATOR = new AppLinksAddressCreator();
}
