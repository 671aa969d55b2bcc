package com.fenvovel.scout.log.Analytics;

import com.fenvovel.scout.log.UserLogEvent;
import com.fenvovel.scout.log.AnalyticsEventName;
import com.fenvovel.scout.log.EventType;
import com.fenvovel.scout.log.SearchTrigger;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Search event. Its optional srp_list holds SearchListLogItem rows.
 */
public class SearchLog extends UserLogEvent
{
    public SearchTrigger trigger;
	public String searchId;
	public String geocodingSource;
    public String term;
    public List<SearchListLogItem> srpList;

    public String parentLogId;

    public String autosuggestId;
    public String autosuggestIid;

    public String display;

    public String categoryId;
    public String category;
    public String subcategory;
    public int impressionLimit;

	public String transactionId;

    @Override
    public final String buildVerboseJson()
    {
        return EventType.SEARCH.name();
    }

    @Override
    public final String buildCompactJson()
    {
        return AnalyticsEventName.Search.name();
    }


    /**
     * Despite its name, this returns true for null or empty and does not convert anything.
     */
    private static boolean nullToEmpty(String str)
    {
        return null == str || str.isEmpty();
    }

    @Override
    public JSONObject toJsonPacket() throws JSONException
    {
        JSONObject o = new JSONObject();
		// "trigger", "transaction_id", "search_id" and "display" are always written, as "" when
		// unset.
		if (trigger != null)
		{
			o.put("trigger", trigger.name());
		}
		else
		{
			o.put("trigger", "");
		}

        if (!nullToEmpty(transactionId))
        {
            o.put("transaction_id", transactionId);
        }
        else
        {
            o.put("transaction_id", "");
        }
		if (!nullToEmpty(searchId))
		{
			o.put("search_id", searchId);
		}
		else
		{
			o.put("search_id", "");
		}
		// The key "gecoding_source" is used the same way on read and write; renaming it on one
		// side only would drop the value.
		if (!nullToEmpty(geocodingSource))
		{
			o.put("gecoding_source", geocodingSource);
		}
        if (!nullToEmpty(term))
        {
            o.put("term", term);
        }

        // An empty list is not sent, so it cannot be told apart from a null list after a round
        // trip.
        if (null != srpList && !srpList.isEmpty())
        {
            o.put("srp_list", toJsonArray(srpList));
        }

		if (!nullToEmpty(parentLogId))
		{
			o.put("parent_log_id", parentLogId);
		}

        if (!nullToEmpty(autosuggestId))
        {
            o.put("autosuggest_id", autosuggestId);
        }
        if (!nullToEmpty(autosuggestIid))
        {
            o.put("autosuggest_iid", autosuggestIid);
        }
        if (!nullToEmpty(display))
        {
            o.put("display", display);
        }
        else
        {
            o.put("display", "");
        }

        if (!nullToEmpty(categoryId))
        {
            o.put("category_id", categoryId);
        }
        if (!nullToEmpty(category))
		{
            o.put("category", category);
        }
        if (!nullToEmpty(subcategory))
        {
            o.put("subcategory", subcategory);
        }
        // The limit is always written, as 0 when unset.
        o.put("impression_limit", impressionLimit);
        return o;
    }

    private static JSONArray toJsonArray(List<SearchListLogItem> list) throws JSONException
    {
        JSONArray array = new JSONArray();
        for (SearchListLogItem u : list)
        {
            array.put(u.toJsonPacket());
        }
        return array;
    }

    @Override
    public final void fromJsonPacket(JSONObject o) throws JSONException
    {
        if (o != null)
        {
            // The trigger is read through the SearchTrigger enum, so the stored string must match
            // a constant name.
            trigger = o.has("trigger") ? SearchTrigger.valueOf(o.getString("trigger")) : null;
            transactionId = o.has("transaction_id") ? o.getString("transaction_id") : null;
            term = o.has("term") ? o.getString("term") : null;
            // Without "srp_list", srpList keeps its current value and is not reset. With the key,
            // it is replaced by a new list, even an empty one.
            if (o.has("srp_list"))
            {
                JSONArray rJson = o.getJSONArray("srp_list");
                List<SearchListLogItem> searchListLogItems = new ArrayList<>();
                if (rJson != null && rJson.length() > 0)
                {
                    for (int i = 0; i < rJson.length(); i++)
                    {
                        SearchListLogItem listItem = new SearchListLogItem();
                        // Each element must be a JSONObject, or the cast fails.
                        listItem.fromJsonPacket((JSONObject) rJson.get(i));
                        searchListLogItems.add(listItem);
                    }
                }
                srpList = searchListLogItems;
            }
            parentLogId = o.has("parent_log_id") ? o.getString("parent_log_id") : null;
            autosuggestId = o.has("autosuggest_id") ? o.getString("autosuggest_id") : null;
            autosuggestIid = o.has("autosuggest_iid") ? o.getString("autosuggest_iid") : null;
            display = o.has("display") ? o.getString("display") : null;
            categoryId = o.has("category_id") ? o.getString("category_id") : null;
            category = o.has("category") ? o.getString("category") : null;
            subcategory = o.has("subcategory") ? o.getString("subcategory") : null;
            impressionLimit = o.has("impression_limit") ? o.getInt("impression_limit") : 0;
			// Unlike the other fields, a missing search id or geocoding source reads back as "",
			// not null.
			searchId = o.has("search_id") ? o.getString("search_id") : "";
			geocodingSource = o.has("gecoding_source") ? o.getString("gecoding_source") : "";
        }
    }
}
