package com.fenvovel.scout.log.Analytics;

import com.fenvovel.scout.log.AnalyticsEventName;
import com.fenvovel.scout.log.EventType;
import com.fenvovel.scout.log.UserLogEvent;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Auto Suggest Ui log data object. A sample as below. {
 * "type": "...",
 * "term": "...",
 * "suggestion_list":
 * [
 * 		{
 * 			SearchListLogItem json string;
 * 		},
 * 		...
 * ]
 * }
 *
 *
 */
public class AutoSuggestLog extends UserLogEvent {
    /**
     * Suggestion items
     * */
    public List<SearchListLogItem> suggestions = new ArrayList<>();
    /**
     * Term
     * */
    private String term = "";
    /**
     * Suggestion type
     * */
    public SearchSuggestionType type = null;


    /**
     * Set term.
     *
     * @param term the inputed term
     */
    public final void setTerm(String term) {
        // A null argument is ignored and the previous term stays, so setTerm can never make the
        // term null.
        if (null != term) {
            this.term = term;
        }
    }


    @Override
    public final String buildVerboseJson() {
        return EventType.AUTOSUGGEST.name();
    }

    @Override
    public final String buildCompactJson() {
        return AnalyticsEventName.Autosuggest.name();
    }

    @Override
    public JSONObject toJsonPacket() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        // A null type is sent as JSON null; otherwise the enum constant name is sent, which
        // fromJsonPacket needs for valueOf.
        if (type == null) {
            jsonObject.put("type", JSONObject.NULL);
        } else {
            jsonObject.put("type", type.name());
        }
        if (null == term) {
            term = "";
        }
        jsonObject.put("term", term);
        // A null or empty list is sent as JSON null, not as an empty array.
        if (null == suggestions || suggestions.isEmpty()) {
            jsonObject.put("suggestion_list", JSONObject.NULL);
        } else {
            JSONArray jsonArray = new JSONArray();
            for (SearchListLogItem item : suggestions) {
                // Null entries are skipped, so the array can be shorter than the list; for
                // example, 3 items with one null give 2 entries.
                if (null != item) {
                    jsonArray.put(item.toJsonPacket());
                }
            }
            jsonObject.put("suggestion_list", jsonArray);
        }
        return jsonObject;
    }

    @Override
    public final void fromJsonPacket(JSONObject jsonObject) throws JSONException {
        if (null != jsonObject) {
            // Keys that are absent leave the current values alone instead of resetting them.
            if (jsonObject.has("type")) {
                // valueOf throws IllegalArgumentException for unknown text, and this includes a
                // "type" that was written as JSON null.
                type = SearchSuggestionType.valueOf(jsonObject.getString("type"));
            }
            if (jsonObject.has("term")) {
                setTerm(jsonObject.getString("term"));
            }
            if (jsonObject.has("suggestion_list")) {
                // getJSONArray throws when "suggestion_list" holds JSON null, which is how
                // toJsonPacket writes an empty list.
                JSONArray jsonArray = jsonObject.getJSONArray("suggestion_list");
                if (null != jsonArray && jsonArray.length() > 0) {
                    // The list is replaced only when the array has entries; an empty array keeps
                    // the existing suggestions.
                    suggestions = new ArrayList<>();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        // The cast assumes that every element is an object, as toJsonPacket
                        // writes.
                        JSONObject object = (JSONObject) jsonArray.get(i);
                        if (null != object) {
                            SearchListLogItem item = new SearchListLogItem();
                            item.fromJsonPacket(object);
                            suggestions.add(item);
                        }
                    }
                }
            }
        }
    }
}
