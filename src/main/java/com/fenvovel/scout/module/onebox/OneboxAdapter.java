/*
 * Backs a list with its own copy of the suggestion list held in the activity's intent. The copy is
 * reloaded only when notifyDataSetChanged runs. getView fills each row's title, description and
 * icon according to the suggestion's type, casting the payload to the class that type carries.
 */
package com.fenvovel.scout.module.onebox;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvovel.app.android.cingular.R;
import com.fenvovel.scout.data.vo.CategoryNode;
import com.fenvovel.scout.data.vo.Contact;
import com.fenvovel.scout.data.vo.OneboxKeywordItem;
import com.fenvovel.scout.service.module.entity.vo.Entity;
import com.fenvovel.scout.util.AddressFormatter;

import java.util.ArrayList;

/**
 * Lists the one box suggestions that the activity keeps in its intent (suggestionItems); each row
 * holds its suggestion as the tag that the item click reads.
 */
final class OneboxAdapter extends BaseAdapter {
    private final OneboxActivity activity;
    /**
     * Empty until notifyDataSetChanged first runs, so getCount returns 0 before then.
     */
    private final ArrayList<OneboxSuggestion> suggestions = new ArrayList<OneboxSuggestion>();

    OneboxAdapter(OneboxActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return suggestions.size();
    }

    @Override
    public Object getItem(int position) {
        return suggestions.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Uses the position as the id, so ids are not stable across reloads.
        return position;
    }

    @Override
    public void notifyDataSetChanged() {
        // Clears before reloading, so a missing extra empties the list instead of keeping the old
        // rows.
        suggestions.clear();
        ArrayList<OneboxSuggestion> items = activity.getIntent().getParcelableArrayListExtra(OneboxExtraKey.suggestionItems.name());
        if (items != null) {
            suggestions.addAll(items);
        }
        super.notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses a recycled row when one is given. A new row is inflated against the parent but
        // not attached, leaving the attaching to the list view.
        View view = convertView != null ? convertView
                : activity.getLayoutInflater().inflate(R.layout.onebox_suggestion_item, parent, false);
        OneboxSuggestion suggestion = suggestions.get(position);
        // The tag is set every time, because a recycled view still holds the suggestion it showed
        // before.
        view.setTag(suggestion);
        TextView title = (TextView) view.findViewById(R.id.oneboxSuggestionTitle);
        TextView description = (TextView) view.findViewById(R.id.oneboxSuggestionDescription);
        ImageView icon = (ImageView) view.findViewById(R.id.oneboxSuggestionIcon);
        String main = null;
        String detail = null;
        // Keyword, history, contact and category rows keep this default icon.
        int iconId = R.drawable.list_icon_no_poi_unfocused;
        switch (suggestion.type) {
            // Setup rows have a null payload, so they use only fixed strings.
            case setupHome:
                main = activity.getString(R.string.oneboxSetupHome);
                iconId = R.drawable.favorite_icon_address;
                break;
            case setupWork:
                main = activity.getString(R.string.oneboxSetupWork);
                iconId = R.drawable.favorite_icon_address;
                break;
            case keywordHistory:
                // Each case casts the payload to the class its type carries, and a payload of any
                // other class throws ClassCastException.
                main = ((OneboxKeywordItem) suggestion.payload).keyword;
                break;
            case contact:
                main = ((Contact) suggestion.payload).name;
                detail = ((Contact) suggestion.payload).address;
                break;
            case keyword:
            case category:
            case backendSuggestion:
                main = ((CategoryNode) suggestion.payload).displayLabel;
                break;
            // Every other type, such as home, work, favorite or recent, must carry an Entity. Home
            // and work get fixed titles, and all others show the entity's name.
            default:
                Entity entity = (Entity) suggestion.payload;
                main = suggestion.type == SuggestionType.home ? activity.getString(R.string.oneboxHome)
                        : suggestion.type == SuggestionType.work ? activity.getString(R.string.oneboxWork)
                        : AddressFormatter.getEntityName(entity);
                detail = AddressFormatter.formatAddress(entity.displayAddress);
                iconId = R.drawable.favorite_icon_address;
                break;
        }
        title.setText(main);
        description.setText(detail);
        // The description is hidden when it is null or empty, so those rows show the title alone.
        description.setVisibility(detail == null || detail.length() == 0 ? View.GONE : View.VISIBLE);
        icon.setImageResource(iconId);
        return view;
    }
}
