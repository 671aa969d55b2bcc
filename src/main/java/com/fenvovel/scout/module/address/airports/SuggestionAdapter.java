package com.fenvovel.scout.module.address.airports;

import android.graphics.Typeface;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.fenvovel.app.android.cingular.R;
import com.fenvovel.scout.module.onebox.OneboxSuggestion;
import com.fenvovel.scout.service.module.entity.vo.Entity;
import com.fenvovel.scout.util.AddressFormatter;

import java.util.ArrayList;

/**
 * Contains code for the searchable list behavior.
 * 
 */
public class SuggestionAdapter extends BaseAdapter implements ListAdapter
{
    /**
     * The activity where the view items are to be displayed.
     */
    private AirportsActivity activity;
    
    /**
     * Whether there are no suggestions.
     */
    private boolean empty = false;
    
    /**
     * The suggestions.
     */
    private ArrayList<OneboxSuggestion> suggestions = new ArrayList<>();

    /**
     * Constructor with activity.
     * 
     * @param activity AirportsActivity where the view items are to be displayed.
     */
    public SuggestionAdapter(AirportsActivity activity)
    {
        this.activity = activity;
    }

    /**
     * Returns the number of suggestions, or one for the no-results message.
     * 
     * @return The number of list items.
     */
    @Override
    public int getCount()
    {
        // This also sets the empty flag that getView relies on, so getCount must run before
        // getView.
        int count = suggestions.size();
        empty = count == 0;
        String searchTerm = activity.getIntent().getStringExtra(AirportsExtra.searchTerm.name());
        int numItems = count;

        // if there are no results
        if ((searchTerm != null) && (searchTerm.trim().length() > 0))
        {				
            // With no matches and a non-blank term, one row is returned so the no-results message
            // can be shown.
            if (empty)
            {
                // show one item to display no-results message
                numItems = 1;
            }
        }

        return numItems;

    }

    /**
     * Returns a suggestion.
     * 
     * @param position Current index.
     * @return Object located on position of List.
     */
    @Override
    public Object getItem(int position)
    {
        return suggestions.get(position);
    }

    /**
     * Returns the object id.
     * 
     * @param position Current index.
     * @return long value of the object.
     */
    @Override
    public long getItemId(int position)
    {
        return position;
    }

    /**
     * Setup display layout for one item in the list of suggestions.
     * 
     * @param position Position of the view items.
     * @param convertView Original View for this suggestion item.
     * @param parent View for the whole suggestion area.
     * @return View for setup suggestion items.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        View view = convertView;
        if (empty)
        {
            view = showNoSuggestionsMessage();
        }
        else
        {
            view = showSuggestions(convertView, view, position);
        }

        return view;
    }

    /**
     * Re-initialize gathered suggestions.
     */
    @Override
    public void notifyDataSetChanged()
    {
        // The list is rebuilt from the intent on every refresh instead of being updated in place.
        suggestions.clear();
        if (activity.getIntent().hasExtra(AirportsExtra.suggestionItems.name()))
        {
        	ArrayList<OneboxSuggestion> s = activity.getIntent().getParcelableArrayListExtra(
                AirportsExtra.suggestionItems.name());
        	if(s != null){
        		suggestions.addAll(s);        	}
        }
        super.notifyDataSetChanged();
    }

    /**
     * Display the suggestions to list.
     * 
     * @param convertView Original View for this suggestion item.
     * @param view View that is replaced by the recycled or inflated item view.
     * @param position Position of the view items.
     * @return View for setup suggestion items.
     */
    private View showSuggestions(View convertView, View view, final int position)
    {
        View suggestionView = convertView;
        // A recycled view is reused only if it is an airport row, since it could be the no-results
        // layout.
        if ((suggestionView != null) && (suggestionView.findViewById(R.id.airport0Item) != null))
        {
            view = suggestionView;
        }
        else
        {
            view = activity.getLayoutInflater().inflate(R.layout.airport0item, null);
        }
        if (view != null)
        {
            ImageView itemImage = (ImageView) view.findViewById(R.id.airport0ItemImageView);
            TextView itemTitle = (TextView) view.findViewById(R.id.airport0ItemMainTextView);
            TextView itemDescription = (TextView) view.findViewById(R.id.airport0ItemDescTextView);

            // reset views to state when first inflated
            itemTitle.setTypeface(Typeface.DEFAULT, 0);
            itemImage.setVisibility(View.GONE);
            itemDescription.setVisibility(View.GONE);

            OneboxSuggestion suggestion = suggestions.get(position);
            view.setTag(suggestion);

            String title;
            String description;
            Entity entity = (Entity) suggestion.payload;
            title = entity.name;
            description = AddressFormatter.formatAddress(entity.displayAddress);
            String searchTerm = activity.getIntent().getStringExtra(AirportsExtra.searchTerm.name());
            // With no term, every title is shown in bold and nothing is highlighted.
            if (searchTerm == null || searchTerm.length() == 0)
            {
                searchTerm = "";
                itemTitle.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
            }

            boolean displayMainTitle = false;
            String htmlText;

            itemImage.setVisibility(View.VISIBLE);
            itemImage.setImageResource(R.drawable.select_location_icon_airports);

            if ((title != null) && (title.length() > 0))
            {
                itemTitle.setVisibility(View.VISIBLE);
                // The match is found case-insensitively, but the substring is taken from the
                // original title so its casing is kept. For example, "sfo" in "SFO Intl" gives
                // "<b>SFO</b> Intl".
                int searchPosition = title.toLowerCase().indexOf(searchTerm.toLowerCase());
                if ((searchPosition >= 0) && (searchTerm.length() > 0))
                {
                    htmlText = title.substring(0, searchPosition) + "<b>"
                        + title.substring(searchPosition, searchTerm.length() + searchPosition)
                        + "</b>" + title.substring(searchPosition + searchTerm.length());
                    itemTitle.setText(Html.fromHtml(htmlText));
                    displayMainTitle = true;
                }
                else
                {
                    itemTitle.setText(title);
                }
            }
            else
            {
                itemTitle.setVisibility(View.GONE);
            }
            if (description != null)
            {
                itemDescription.setVisibility(View.VISIBLE);
                int searchPosition = description.toLowerCase().indexOf(searchTerm.toLowerCase());
                // The description is highlighted only when the title has no highlight.
                if ((searchPosition >= 0) && !displayMainTitle && (searchTerm.length() > 0))
                {
                    htmlText = description.substring(0, searchPosition) + "<b>"
                        + description.substring(searchPosition, searchPosition + searchTerm.length())
                        + "</b>" + description.substring(searchPosition + searchTerm.length());
                    itemDescription.setText(Html.fromHtml(htmlText));
                }
                else
                {
                    itemDescription.setText(description);
                }
            }
        }
        else
        {
            view = null;
        }

        return view;
    }

    /**
     * Show no suggestion available message.
     * 
     * @return View for setup no suggestion message.
     */
    private View showNoSuggestionsMessage()
    {
        View rootView = null;

        // prepare "no-results" layout
        String searchTerm = activity.getIntent().getStringExtra(AirportsExtra.searchTerm.name());
        // A blank term gives a null view here, but getCount only reports the empty row when the
        // term is non-blank.
        if ((searchTerm != null) && (searchTerm.length() > 0))
        {
            LayoutInflater inflater = LayoutInflater.from(activity);
            rootView = inflater.inflate(R.layout.common_no_result, null);
            assert rootView != null;
            TextView descText = (TextView) rootView.findViewById(R.id.commonNoResultSecondLine);
            descText.setText(activity.getString(R.string.commonNoResultsSecondLine, searchTerm));
        }

        return rootView;
    }

}
