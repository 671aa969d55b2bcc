/*
 * Builds a tab screen from its argument Bundle, with a TabHost for the headers and a
 * CustomizedViewPager holding one child fragment per tab. onCreateView reads the parallel Tag,
 * Header, Fragment and FragArgs arrays and adds one tab per entry. It then picks the top or bottom
 * pager and attaches a TabPagerAdapter, plus listeners that keep tab and page selection in step.
 * The fragments map is filled by the adapter and lets visibility changes and isChildReady reach
 * the fragment on the current page.
 */
package com.fenvovel.scout.module;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TabHost;
import android.widget.TextView;

import com.fenvovel.app.android.cingular.R;
import com.fenvovel.scout.widget.CustomizedViewPager;

import java.util.HashMap;

/**
 * Tabbed fragment
 */
public class TabbedFragment extends BaseFragment
{
    /**
     * Stays -1 until onCreateView sets it from the length of the Tag array.
     */
    private int tabCount = -1;
    /**
     * Written by TabPageChangeListener whenever a page is selected.
     */
    int selectedTab = -1;
    /**
     * Maps page position to the child fragment created there. It is null until onCreateView runs,
     * which is why onVisible and onHidden check it.
     */
    HashMap<Integer, Fragment> fragments;
    CustomizedViewPager tabPager;

    @Override
    public View onCreateView(LayoutInflater inflater,
            ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.common_tab, container, false);

        Bundle args = getArguments();

        Object[] tags = (Object[])args.getSerializable(TabArgument.Tag.name());
        int[] headers = args.getIntArray(TabArgument.Header.name());
        Object[] fragments = (Object[])args.getSerializable(TabArgument.Fragment.name());
        Object[] fragArgs = args.getParcelableArray(TabArgument.FragArgs.name());

        // The Tag array defines the tab count. The asserts only run when JVM assertions are
        // enabled, so mismatched arrays otherwise go unchecked here.
        tabCount = tags.length;
        assert (tabCount == headers.length );
        assert( tabCount == fragments.length );
        assert( tabCount == fragArgs.length );

        /**
         * ViewProvider: if current tab is a child of another tab, use parent's ViewProvider;
         *               if this is a screen dispatched by other modules, use
         *               activity's ViewProvider; otherwise, use default one.
         */
        Object provider;
        // A parent fragment takes priority. When there is one, the activity is not consulted even
        // if the parent is not a ViewProvider, and the provider stays null.
        BaseFragment parent = (BaseFragment)getParentFragment();
        if(parent != null)
        {
            provider = parent instanceof ViewProvider ? parent : null;
        }
        else
        {
            ModuleActivity activity = (ModuleActivity)getActivity();
            provider = activity instanceof ViewProvider ? activity : null;
        }
        ViewProvider tabContent = (ViewProvider)provider;

        if(tabContent != null) {
            getController();
        }

        // A Title of 0 or more is used as a string resource id. A missing option gives -1 and
        // hides the whole title container.
        final int TitleBar = args.getInt(TabOption.Title.name(), -1);
        if(TitleBar >= 0)
            ((TextView)contentView.findViewById(R.id.commonTitleTextView)).setText(TitleBar);
        else
            contentView.findViewById(R.id.commonTitleContainer).setVisibility(View.GONE);

        final TabHost tabHost = (TabHost)contentView.findViewById(android.R.id.tabhost);
        // TabHost.setup() must run before tabs are added to a TabHost obtained through
        // findViewById.
        tabHost.setup();

        addTabs(tabHost, args, tabContent);

        /** Top/Bottom Tabs */
        if (args.getInt(TabOption.TabGravity.name()) == Gravity.BOTTOM)
        {
            // Reached only when TabGravity equals Gravity.BOTTOM, which selects the toptabpager
            // view. Any other value, including the default 0 when the option is absent, uses
            // bottomtabpager.
            contentView.findViewById(R.id.bottomtabpager).setVisibility(View.GONE);
            tabPager = (CustomizedViewPager)contentView.findViewById(R.id.toptabpager);
        } else
        {
            contentView.findViewById(R.id.toptabpager).setVisibility(View.GONE);
            tabPager = (CustomizedViewPager)contentView.findViewById(R.id.bottomtabpager);
        }
        // Created before the adapter so that TabPagerAdapter.getItem(int) can record fragments into it.
        this.fragments = new HashMap<Integer, Fragment>();

        final TabPagerAdapter tabPagerAdapter = new TabPagerAdapter(this, getChildFragmentManager(), args);
        // FragmentPagerAdapter names its fragments from the container's view id, so the pager is
        // given a generated id before the adapter is attached.
        tabPager.setId(nextViewId());
        tabPager.setAdapter(tabPagerAdapter);
        // A limit equal to the tab count keeps every created page alive, so their entries normally
        // stay in the fragments map.
        tabPager.setOffscreenPageLimit(tabCount);
        // Swiping is allowed unless the option is explicitly false, and a ViewProvider can still
        // override it in PagerSwipeListener.
        final boolean pagerSwipeMode = args.getBoolean(TabOption.PagerSwipable.name(), true);
        final ViewProvider thisTabContent = tabContent;
        final PagerSwipeListener listener =
                new PagerSwipeListener(this, thisTabContent, pagerSwipeMode);
        tabPager.setSwipeListener(listener);
        tabPager.setOnPageChangeListener(new TabPageChangeListener(this,tabHost));
        tabHost.setOnTabChangedListener(new TabChangeListener(this, tabHost));

        return contentView;
    }

    /**
     * Adds one tab per tag, named by the enum constant's name. The indicator is the provider's
     * view when it returns one, otherwise a freshly inflated title layout. The header text is set
     * only when that view has commonTitleTextView and a Header array was supplied.
     */
    private void addTabs(TabHost tabHost, Bundle args, ViewProvider tabContent) {
        final Object[] tags = (Object[])args.getSerializable(TabArgument.Tag.name());
        final int[] headers = args.getIntArray(TabArgument.Header.name());

        getController();
        for (int i = 0; i < tabCount; i++)
        {
            TabHost.TabSpec tab = tabHost.newTabSpec(((Enum)tags[i]).name());
            View tabView = tabContent != null ? tabContent.getView() : null;
            if(tabView == null) {
                tabView = getActivity().getLayoutInflater().inflate(R.layout.common_title_with_grey_bar, null);
            }
            TextView headerView = (TextView)tabView.findViewById(R.id.commonTitleTextView);
            if(headerView != null && headers != null)
                headerView.setText(headers[i]);
            tab.setIndicator(tabView);
            tab.setContent(new TabContentFactory(getActivity()));

            tabHost.addTab(tab);
        }
    }

    @Override
    public void onViewClicked(View view) {
        // No need to handle view click action
    }

    @Override
    public ModulePresenter createPresenter() {
        return null;
    }

    @Override
    public void logEntry(String entryName) {
        // Don't need to log stats
    }


    @Override
    public boolean isReadyToLoad()
    {
        // Always ready
        return true;
    }


    @Override
    public void onVisible()
    {
        super.onVisible();
        // The int from getCurrentItem() is autoboxed to an Integer key, matching the keys
        // TabPagerAdapter stores. Only the child on the current page is told it became visible.
        if(this.fragments != null && this.fragments.get(tabPager.getCurrentItem()) != null)
            ((BaseFragment)this.fragments.get(tabPager.getCurrentItem())).setUserVisibleHint(true);
    }

    @Override
    public void onHidden()
    {
        super.onHidden();
        if(this.fragments != null && this.fragments.get(tabPager.getCurrentItem()) != null)
            ((BaseFragment)this.fragments.get(tabPager.getCurrentItem())).setUserVisibleHint(false);
    }
    @Override
    protected boolean isChildReady(Fragment child)
    {
       if( super.isChildReady(child) )
       {
           Fragment activeChild;
           TabbedFragment currentFragment = this;
           while((activeChild = currentFragment.fragments.get(currentFragment.tabPager.getCurrentItem())) instanceof TabbedFragment)
               currentFragment = (TabbedFragment)activeChild;
           if( (activeChild instanceof BaseFragment ? (BaseFragment)activeChild : null) == child )
               return true;
       }

       return false;
    }
}
