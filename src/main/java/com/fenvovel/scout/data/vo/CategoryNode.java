/*
 * Holds one node of a category tree and converts it to and from JSON and an Android Parcel,
 * recursing into child nodes both ways. The Parcel constructor reads fields in the order
 * writeToParcel writes them, using CREATOR for children. Static lookups walk a list of root trees
 * depth first, and findNode remembers each hit in a map shared by every caller.
 */
package com.fenvovel.scout.data.vo;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenvovel.foundation.vo.JsonPacket;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CategoryNode implements JsonPacket {

    /**
     * Keyed by category id only and shared by every findNode call, so a hit is returned without
     * looking at the roots passed in; the class removes no entries.
     */
    private static Map<String, CategoryNode> nodeCache = new HashMap<String, CategoryNode>();

    /**
     * Used by {@link CategoryNodeCreator}.
     */
    CategoryNode(Parcel in, byte marker) {
        this(in);
    }

    private CategoryNode(Parcel in) {
        categoryId = in.readString();
        displayLabel = in.readString();
        icon = in.readString();
        searchQuery = in.readString();
        displayTitle = in.readString();
        // children is already an empty list here because field initializers run before this body;
        // the reads must stay in writeToParcel's order.
        in.readTypedList(children, CategoryNode.CREATOR);
        extra = in.readString();
    }

    public CategoryNode() {
    }

    public String categoryId;
    public String displayLabel;
    public String displayTitle;
    public String icon;
    public ArrayList<CategoryNode> children = new ArrayList<CategoryNode>();
    public String searchQuery;
    public String extra;

    /**
     * Aliases of categoryId, displayLabel, displayTitle and searchQuery;
     * copyAliasesToFields copies those set into those fields.
     */
    public String id;
    public String name;
    public String title;
    public String query;

    /**
     * Besides name, this also overwrites displayLabel and displayTitle through setDisplayLabel.
     */
    public final void setName(String name) {
        this.name = name;
        setDisplayLabel(name);
    }

    /**
     * Only non-null aliases win: id "a" with name null sets categoryId to "a" and leaves
     * displayLabel unchanged.
     */
    public final void copyAliasesToFields() {
        if (id != null) {
            categoryId = id;
        }
        if (name != null) {
            displayLabel = name;
        }
        if (title != null) {
            displayTitle = title;
        }
        if (query != null) {
            searchQuery = query;
        }
    }

    /**
     * Sets both the displayLabel and the displayTitle fields to the same value.
     *
     * @param displayLabel The new value for the displayLabel, which will also override the
     *                     current displayTitle value.
     */
    public final void setDisplayLabel(String displayLabel) {
        this.displayLabel = displayLabel;
        this.displayTitle = displayLabel;
    }

    @Override
    public int describeContents() {
        return 0;
    }


    public static CategoryNode findById(List<CategoryNode> roots, String categoryId) {
        return findNode(roots, categoryId);
    }

    /**
     * Checks the cache, then searches roots in list order and caches the first match; a miss
     * returns null and caches nothing, so it is searched again next time.
     */
    public static CategoryNode findNode(List<CategoryNode> roots, String categoryId) {
        CategoryNode result = nodeCache.get(categoryId);
        if (result == null) {
            for (CategoryNode root : roots) {
                result = findNodeRecursive(root, categoryId);
                if (result != null) {
                    break;
                }
            }
            if (result != null) {
                nodeCache.put(categoryId, result);
            }
        }
        return result;
    }

    private static CategoryNode findNodeRecursive(CategoryNode node, String categoryId) {
        // Pre-order: a node is tested before its children, and the first match in child order
        // wins; a null categoryId argument never matches.
        if (node.categoryId.equals(categoryId)) {
            return node;
        } else {
            CategoryNode result = null;
            for (CategoryNode childNode : node.children) {
                result = findNodeRecursive(childNode, categoryId);
                if (result != null) {
                    break;
                }
            }
            return result;
        }
    }

    /**
     * Same walk as findNode but without reading or filling the cache.
     */
    public static CategoryNode searchNode(List<CategoryNode> children, String categoryId) {
        CategoryNode result = null;
        for (CategoryNode root : children) {
            result = findNodeRecursive(root, categoryId);
            if (result != null) {
                break;
            }
        }
        return result;
    }

    @Override
    public JSONObject toJsonPacket() throws JSONException {
        final JSONObject json = new JSONObject();
        // putOpt skips null values, so unset fields are left out of the JSON.
        json.putOpt("icon", this.icon);
        json.putOpt("category_id", this.categoryId);
        json.putOpt("display_label", this.displayLabel);
        json.putOpt("search_query", searchQuery);
        json.putOpt("display_title", this.displayTitle);
        // Leaves omit child_nodes; the array is attached before filling, which works because json
        // holds the same instance.
        if (!this.children.isEmpty()) {
            final JSONArray children = new JSONArray();
            json.putOpt("child_nodes", children);
            for (CategoryNode childNode : this.children) {
                children.put(childNode.toJsonPacket());
            }
        }

        return json;
    }

    public final void fromJsonObject(JSONObject json) throws JSONException {
        // category_id and display_label are required; getString throws JSONException if either is
        // missing.
        this.categoryId = json.getString("category_id");
        this.displayLabel = json.getString("display_label");
        this.name = this.displayLabel;
        if (json.has("icon")) {
            this.icon = json.getString("icon");
        }
        if (json.has("search_query")){
            searchQuery = json.getString("search_query");
        }
        if (json.has("display_title")) {
            this.displayTitle = json.optString("display_title");
        }
        // A missing or empty display_title falls back to the label: {"display_label":"Food"} gives
        // displayTitle "Food".
        if (displayTitle == null || displayTitle.length() == 0) {
            displayTitle = displayLabel;
        }
        // Parsed children are appended to the existing list rather than replacing it.
        if (json.has("child_nodes")) {
            JSONArray children = json.getJSONArray("child_nodes");
            for (int index = 0; index < children.length(); index++) {
                JSONObject child = children.getJSONObject(index);
                CategoryNode childNode = new CategoryNode();
                childNode.fromJsonObject(child);
                this.children.add(childNode);
            }
        }
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(categoryId);
        dest.writeString(displayLabel);
        dest.writeString(icon);
        dest.writeString(searchQuery);
        dest.writeString(displayTitle);
        dest.writeTypedList(children);
        dest.writeString(extra);
    }

    public static final Parcelable.Creator<CategoryNode> CREATOR = new CategoryNodeCreator();
}
