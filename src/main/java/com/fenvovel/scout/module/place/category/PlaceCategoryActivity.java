/*
 * Shows the children of one category passed in the intent, lets the user narrow them with a filter
 * box, and sends a choice either to another instance of this screen (for a child that has its own
 * children) or to the place list. The parent category travels under the parentCategory extra.
 * onCreate builds the CategoryListAdapter from it. onTextChanged reads it again and gives the
 * adapter either the parent itself or a new node holding the matches found by collectMatches. When
 * a RESULT_OK comes back, its searchCategory extra is passed up and this screen finishes.
 */
package com.fenvovel.scout.module.place.category;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.fenvovel.app.android.cingular.R;
import com.fenvovel.scout.data.vo.CategoryNode;
import com.fenvovel.scout.module.IntentExtraKey;
import com.fenvovel.scout.module.common.search.vo.CommonSearchResultContainer;
import com.fenvovel.scout.module.ModuleActivity;
import com.fenvovel.scout.module.ModulePresenter;
import com.fenvovel.scout.module.place.list.PlaceListActivity;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * View that displays the subcategories of a place category for the user to choose.
 */
public class PlaceCategoryActivity extends ModuleActivity implements TextWatcher, AdapterView.OnItemClickListener
{
    /** Opens the sub-categories of the given category. */
    public static boolean launch(Activity launchFrom, CategoryNode parent)
    {
        Intent intent = createIntent(launchFrom, PlaceCategoryActivity.class);
        // onCreate and onTextChanged both read the category back from this extra.
        intent.putExtra(PlaceCategoryExtras.parentCategory.name(), parent);
        launchFrom.startActivity(intent);
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.place_category);

        Intent intent = getIntent();
        CategoryNode toply = intent.getParcelableExtra(PlaceCategoryExtras.parentCategory.name());

        // onebox
        TextView onebox = (TextView) findViewById(R.id.commonFilterBoxTextView);
        onebox.setHint(R.string.placeCategoryFilterTip);
        // This activity is the filter box's TextWatcher, so every edit goes through onTextChanged.
        onebox.addTextChangedListener(this);

        TextView title = (TextView) findViewById(R.id.commonTitleTextView);
        assert toply != null;
        title.setText(toply.displayLabel);

        // list
        ListView list = (ListView) findViewById(R.id.placeCategoryListView);
        list.setOnItemClickListener(this);
        // The adapter starts with the parent category, so the list shows the parent's direct
        // children.
        CategoryListAdapter adapter = new CategoryListAdapter(this, toply);
        list.setAdapter(adapter);
        
        // Direct children get a combined title; for example, parent "Food" with child "Pizza"
        // gives "Food (Pizza)". Deeper levels are not changed.
        if(null!= toply.children && !toply.children.isEmpty()){
            for(CategoryNode childrenNode : toply.children){
                // If the parent label is empty, the children's displayTitle is left as it was.
                if(!TextUtils.isEmpty(toply.displayLabel)){
                    childrenNode.displayTitle = toply.displayLabel+" ("+childrenNode.displayLabel+")";
                }
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View v, int position, long id)
    {
        // only deal with clicking event on item row, not on subitems
        CategoryNode subcategory = (CategoryNode)v.getTag();
        if (subcategory.children != null && !subcategory.children.isEmpty())
        {
            // A child that has its own children opens another instance of this screen with that
            // child as the parent, so nested levels stack up.
            Intent intent = createIntent(this, PlaceCategoryActivity.class);
            intent.putExtra(PlaceCategoryExtras.parentCategory.name(), subcategory);
            startActivity(intent);
            return ;
        }
        else
        {
            // When this screen was opened through launch, these extras are absent and null is
            // passed on.
            CommonSearchResultContainer container = getIntent().getParcelableExtra(
                    IntentExtraKey.searchResultContainer.name());
            PlaceListActivity.launch(this, subcategory, getIntent().getStringExtra(
                IntentExtraKey.searchRequestId.name()), container);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
    	super.onActivityResult(requestCode, resultCode, data);
    	// Any result other than RESULT_OK leaves this screen open.
    	if ( resultCode == Activity.RESULT_OK) {
            Intent retIntent = new Intent();
            // Only the searchCategory extra is copied into the new result intent.
            retIntent.putExtra(IntentExtraKey.searchCategory.name(), //
                    (Parcelable) data.getParcelableExtra(IntentExtraKey.searchCategory.name())); 
            setResult(Activity.RESULT_OK, //
                    retIntent);
    		// Finishing hands the result back to whatever started this screen.
    		finish();
    	}
    }

    @Override
    protected final void onClickDelegate(View sender)
    {
        switch (sender.getId())
        {
            // Clearing the text fires onTextChanged, which hides this button and restores the full
            // list.
            case R.id.oneboxClearButton:
                EditText textView = (EditText) findViewById(R.id.commonFilterBoxTextView);
                textView.setText("");
                break;
        }
        return;
    }

    @Override
    protected final ModulePresenter getToolbarConfig()
    {
        return null;
    }

    @Override
    protected final boolean onSearchQuerySubmit(String query)
    {
        // Returning true reports the submitted query as handled, without doing anything else.
        return true;
    }

    @Override
    protected final void onSearchQueryChanged(String query)
    {
        // override no op
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2)
    {
        // ignore
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2)
    {
        // A null sequence is treated as empty text.
        String kw = charSequence != null ? charSequence.toString() : "";
        View cleartextbtn = findViewById(R.id.oneboxClearButton);
        // The clear button shows only while the filter has text.
        if (kw.length() > 0)
        {
            cleartextbtn.setVisibility(View.VISIBLE);
        }
        else
        {
            cleartextbtn.setVisibility(View.GONE);
        }

        // The parent is read again from the intent on every change, so filtering always starts
        // from the full tree, not from the last filtered result.
        CategoryNode toply = (CategoryNode) getIntent().getParcelableExtra(
                PlaceCategoryExtras.parentCategory.name());
        // A fresh node collects the matches in its children list.
        CategoryNode t = new CategoryNode();
        if (charSequence == null || charSequence.length() == 0)
        {
            // Empty text shows the parent's own children again.
            t = toply;
        }
        else
        {
            // The text is upper-cased with Locale.US, and labels are upper-cased the same way, so
            // matching ignores case. The uniquifier starts empty on every keystroke, and checkany
            // is false at the top level.
            collectMatches(t, new HashMap<String, CategoryNode>(), toply, charSequence.toString()
                    .toUpperCase(Locale.US), false);
        }
        ListView list = (ListView) findViewById(R.id.placeCategoryListView);
        CategoryListAdapter adapter = (CategoryListAdapter) list.getAdapter();
        // Swapping the adapter's category and notifying it redraws the list from the new children.
        adapter.category = t;
        adapter.notifyDataSetChanged();
    }

    @Override
    public void afterTextChanged(Editable editable)
    {
        // ignore
    }

    /**
     * Match the filter text to categories.
     * 
     * @param result store search result
     * @param uniquifier record categories that has been found in last matching
     * @param category the current category which to be searched its subcategories
     * @param whereclause search keyword
     * @param checkany if should check "Any" tag which specific to nested categories
     */
    private void collectMatches(CategoryNode result, Map<String, CategoryNode> uniquifier,
            CategoryNode category, String whereclause, boolean checkany)
    {
        // Depth-first walk over this node's direct children.
        for (CategoryNode subcategory : category.children)
        {
            // Substring test; for example, "COFF" matches the label "Coffee Shops" once it is
            // upper-cased.
            boolean f = subcategory.displayLabel.toUpperCase(Locale.US).contains(whereclause);
            // A matching node is added whole and its children are not searched; a node that does
            // not match but has children is searched one level down.
            if (f)
            {
                // nested category has an "any" subcategory, should ignore it.
                if (checkany && getString(R.string.placeCategoryAny).equals(
                        subcategory.displayLabel.toUpperCase()))
                {
                    // The "any" entry is skipped only on nested levels, where checkany is true.
                    continue;
                }
                // Duplicates are dropped by categoryId, keeping the first one met in walk order;
                // for example, the same id under two parents appears once.
                if (!uniquifier.containsKey(subcategory.categoryId))
                {
                    result.children.add(subcategory);
                    uniquifier.put(subcategory.categoryId, subcategory);
                }
            }
            else if (subcategory.children != null && !subcategory.children.isEmpty())
            {
                // Nested levels are searched with checkany set to true.
                collectMatches(result, uniquifier, subcategory, whereclause, true);
            }
        }
    }
}
