/*
 * Builds a screen that shows the poi categories from EntityManager as a vertical scroll of
 * clickable items, and sends a click on to either a sub-category picker or a place list. onCreate
 * builds a root layout holding a scroll view, which holds a tagged container that
 * PlaceBoardItems.buildCategoryItems fills. onConfigurationChanged finds that container by its tag
 * and refills it. Each item's tag is its index in the poi category list, and onClickDelegate looks
 * that index up in the same list, so the list must keep its order between building and clicking.
 * Before the next screen opens, the shared search session is cleared and given a nearby-category
 * originator.
 */
package com.fenvovel.scout.module.place.board;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.fenvovel.foundation.log.LogPriority;
import com.fenvovel.scout.provider.EntityCategory;
import com.fenvovel.scout.provider.EntityManager;
import com.fenvovel.scout.data.store.SearchSessionCacheHolder;
import com.fenvovel.scout.data.store.AppPrefs;
import com.fenvovel.scout.data.vo.CategoryNode;
import com.fenvovel.scout.log.Analytics.SearchCategory;
import com.fenvovel.scout.log.SearchTrigger;
import com.fenvovel.scout.log.ProfileType;
import com.fenvovel.scout.log.AnalyticsLogger2;
import com.fenvovel.scout.log.AnalyticsLogger3;
import com.fenvovel.scout.log.UserAction;
import com.fenvovel.scout.log.ResultView;
import com.fenvovel.scout.module.IntentExtraKey;
import com.fenvovel.scout.module.FragmentType;
import com.fenvovel.scout.module.common.search.SearchExtraKey;
import com.fenvovel.scout.module.common.search.SearchOriginator;
import com.fenvovel.scout.module.common.search.vo.CommonSearchResultContainer;
import com.fenvovel.scout.module.dashboard.DashboardFragmentActivity;
import com.fenvovel.scout.module.ModuleActivity;
import com.fenvovel.scout.module.ModulePresenter;
import com.fenvovel.scout.module.place.category.PlaceCategoryActivity;
import com.fenvovel.scout.module.place.list.PlaceListActivity;

import java.util.List;

/**
 * Shows the place categories as a scrollable board of icon items.
 * 
 * The icon items are built from the {@link com.fenvovel.scout.data.vo.CategoryNode} categories
 * held by {@link EntityManager}.
 */
public class PlaceBoardFragmentActivity extends ModuleActivity implements
        View.OnClickListener
{
    

    /** The func launch this activity */
    public static boolean launch(ModuleActivity launchFrom)
    {
        // The intent carries no extras, so when the screen is opened this way, the search
        // container and request id that onClickDelegate reads from getIntent() come back null.
        Intent intent = new Intent(launchFrom, PlaceBoardFragmentActivity.class);
        launchFrom.startActivity(intent);
        return true;
    }

    /** Root layout of this activity */
    private LinearLayout rootLayout;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        
        super.onCreate(savedInstanceState);
        
        FrameLayout.LayoutParams params;
        // The root layout is kept in a field so that onConfigurationChanged can find the item
        // container inside it by its tag.
        rootLayout = new LinearLayout(this);
        rootLayout.setOrientation(LinearLayout.VERTICAL);
        params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
                ViewGroup.LayoutParams.FILL_PARENT);
        rootLayout.setLayoutParams(params);
        initTitleBar(null);
        ScrollView contentVw = new ScrollView(this);
        params = new FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
        contentVw.setLayoutParams(params);
        LinearLayout containerl = new LinearLayout(this);
        // This tag is the only handle to the container; onConfigurationChanged looks it up by this
        // tag to rebuild the items in place.
        containerl.setTag(TAG_PlaceBoardFragment_container);
        containerl.setOrientation(LinearLayout.VERTICAL);
        // Start time for the debug log of how long building the icon items takes, in milliseconds.
        Long beg = System.currentTimeMillis();
        FragmentType fragmentType = FragmentType.explorer_poi;
        isLandscape();
        // Passing this activity as the click listener sends every item click to this activity.
        List<LinearLayout> views = PlaceBoardItems.buildCategoryItems(this, //
                        this);
        com.fenvovel.core.logging.Logger.log(LogPriority.debug, getClass(), "icon load cost time : %1$s",
                java.lang.System.currentTimeMillis() - beg);
        for (LinearLayout view : views)
        {
            containerl.addView(view);
        }
        contentVw.addView(containerl);
        rootLayout.addView(contentVw);
        // The content view is set only after the whole view tree is assembled.
        setContentView(rootLayout);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig)
    {
        super.onConfigurationChanged(newConfig);

        // Only the items inside the existing container are rebuilt, not the whole layout; if the
        // tag lookup finds nothing, no items are rebuilt.
        LinearLayout containerl = (LinearLayout) rootLayout
                .findViewWithTag(TAG_PlaceBoardFragment_container);
        if( containerl != null )
        {
            // Old items are removed first; otherwise the new ones would be appended after them and
            // each category would show twice.
            containerl.removeAllViews();
            initTitleBar(null);
            FragmentType fragmentType = FragmentType.explorer_poi;
            isLandscape();
            List<LinearLayout> views = PlaceBoardItems.buildCategoryItems(this, //
                    this);
            for (LinearLayout view : views)
            {
                containerl.addView(view);
            }
        }
    }

    @Override
    protected final ModulePresenter getToolbarConfig()
    {
        return null;
    }

    @Override
    public final boolean onSearchQuerySubmit(String query)
    {
        // Returning false leaves a submitted search query unhandled here.
        return false;
    }

    @Override
    public final void onSearchQueryChanged(String query)
    {
        
    }

    @Override
    protected final void onClickDelegate(View clickedVw)
    {
        
        // When the action is not allowed, the click only produces a debug log entry.
        if (canPerformAction())
        {
            // Only views tagged with an Integer, which are the category items built by
            // PlaceBoardItems, react; any other click that reaches here does nothing.
            if (clickedVw.getTag() instanceof Integer)
            {
                // The tag is the item's index in the poi category list the items were built from;
                // for example, tag 3 selects the fourth category.
                CategoryNode category = EntityManager.getInstance().getCategories(
                        EntityCategory.poi).get((Integer) clickedVw.getTag());
                String title = category.displayLabel;

                // For the gas category, the child category stored in the preferences
                // is used for the place search instead
                if("50500".equals(category.categoryId)){
                    
                    CategoryNode selectedCategory = CategoryNode.findNode(category.children, AppPrefs.getInstance().getSearchGasCategory());
                    
                    // When no child matches the stored preference, the null result leaves the top
                    // category in place.
                    if(selectedCategory!= null){
                        category = selectedCategory;
                    }
                }
                
                //-- Clear the search session which has been finished before perform a new search session--//
                SearchSessionCacheHolder.instance.clearSession();
                // The originator is set after the clear, so it belongs to the new session.
                SearchSessionCacheHolder.instance.setOriginator(SearchOriginator.NearbyCategorySearch.name());

                // The container and request id are taken from this screen's launch intent and
                // passed on to the place list.
                CommonSearchResultContainer container = getIntent().getParcelableExtra(
                        IntentExtraKey.searchResultContainer.name());
                String id = getIntent().getStringExtra(IntentExtraKey.searchRequestId.name());
                // The trigger point is written only into this activity's own intent object.
                getIntent().putExtra(SearchExtraKey.triggerPoint.name(), SearchTrigger.CATEGORY.name());
                // A category with sub-categories lets the user pick one of them first.
                if (category.children != null && !category.children.isEmpty())
                {
                    PlaceCategoryActivity.launch(this, category);
                }
                else
                {
                    // A leaf category goes straight to the place list, carrying the search
                    // context.
                    PlaceListActivity.launch(this, category, id, container);
                }
                if (category != null)
                {
                    // The logged id is the selected category's id; after the gas substitution it
                    // is the child's id.
                    AnalyticsLogger3.logExploreCategory(UserAction.SELECT, category.categoryId, ResultView.LIST.name());
                }
            }
        }
        else
        {
            onActionUnavailable();
        }
    }

    /** A click while the screen is not active is ignored. */
    private void onActionUnavailable()
    {
        com.fenvovel.core.logging.Logger.log(LogPriority.debug, getClass(), "click ignored: screen not active");
    }

    private static final String TAG_PlaceBoardFragment_container = "PlaceBoardFragment.PlaceBoardContainer.Tag";

    @Override
    public void onBackPressed()
    {
        // The back press is logged before any navigation happens.
        AnalyticsLogger2.logTabBarDefaultIndex(UserAction.BACK.name(), ProfileType.DEFAULT.name(),
                SearchCategory.PLACES.name());
        // With no return target, the dashboard is launched so that going back from this screen
        // leads there; the normal back handling then runs.
        if (getReturnTarget() == null)
        {
            DashboardFragmentActivity.launchFrom(this);
        }
        super.onBackPressed();
    }

    private boolean isLandscape()
    {
        return getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }
}
