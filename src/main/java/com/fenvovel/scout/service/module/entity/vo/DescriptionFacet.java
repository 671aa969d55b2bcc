/*
 * Holds a description, its HTML attribution strings and a ContentCategory source, filled from JSON
 * by parseJson and carried through Android Parcels. fromJson only delegates to parseJson. The
 * Parcel constructor reads description, attribution list and source name in the same order
 * writeToParcel writes them. toJsonPacket produces an empty JSONObject.
 */
package com.fenvovel.scout.service.module.entity.vo;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenvovel.foundation.vo.JsonPacket;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * DescriptionFacet
 * Model class for Description
 *
 */
public class DescriptionFacet implements JsonPacket {
    public String description;
    
    public ArrayList<String> htmlAttributions;
    /**
     * Stays null until a "source" key is parsed or a non-null name is read from a Parcel.
     */
    private ContentCategory source;
    
    public static final Parcelable.Creator<DescriptionFacet> CREATOR = new DescriptionFacetCreator();
    
    public DescriptionFacet() {
        htmlAttributions = new ArrayList<String>();
    }
    
    protected DescriptionFacet(Parcel in) {
        description = in.readString();
        
        htmlAttributions = new ArrayList<String>();
        in.readStringList(htmlAttributions);
        
        // A null name leaves source null; valueOf throws on an unknown name.
        final String sourceName = in.readString();
        source = sourceName == null ? null : ContentCategory.valueOf(sourceName);
    }
    
    @Override
    public int describeContents() {
        return 0;
    }
    
    public final void fromJson(final JSONObject json) throws JSONException {
        parseJson(json);
    }

    public final void parseJson(final JSONObject json) throws JSONException {
        this.description = json.has("description") ? json.getString("description") : "";
        
        // Attributions are appended, so a second parse into the same instance adds to the list
        // instead of replacing it.
        if (json.has("html_attribution")) {
            JSONArray arr = json.getJSONArray("html_attribution");
            
            for (int i = 0; i < arr.length(); i++) {
                String attribute = arr.getString(i);
                htmlAttributions.add(attribute);
            }
        }
        
        if (json.has("source")) {
            // The text must exactly match a ContentCategory constant name. Otherwise valueOf
            // throws IllegalArgumentException, and by then description and attributions have
            // already been set.
            source = ContentCategory.valueOf(json.getString("source"));
        }
    }
    
    @Override
    public JSONObject toJsonPacket() {
        return new JSONObject();
    }
    
    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(description);
        
        out.writeStringList(htmlAttributions);
        
        // A null source is written as a null string.
        out.writeString(source == null ? null : source.name());
    }
}
