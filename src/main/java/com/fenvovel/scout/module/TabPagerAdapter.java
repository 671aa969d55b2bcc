/*
 * Supplies the pager with one child fragment per tab, taken from the tab Bundle's parallel arrays
 * of fragment classes, argument bundles and tags, all indexed by page position. Each created
 * fragment is recorded in the owner's fragments map and removed when the pager destroys it, so the
 * owner can reach the fragment on the current page.
 */
package com.fenvovel.scout.module;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

public final class TabPagerAdapter extends FragmentPagerAdapter {

    final TabbedFragment owner;

    private Object[] fragmentClasses = null;
    Object[] args = null;
    Object[] tags = null;
    FragmentManager fragmentManager = null;

    public TabPagerAdapter(TabbedFragment holder, FragmentManager fm, Bundle args) {
        super(fm);
        this.owner = holder;
        this.fragmentManager = fm;
        this.fragmentClasses = (Object[])args.getSerializable(TabArgument.Fragment.name());
        this.args = (Object[])args.getParcelableArray(TabArgument.FragArgs.name());
        this.tags = (Object[])args.getSerializable(TabArgument.Tag.name());
    }

    @Override
    public int getCount() {
        // The page count comes from the Fragment array, so the FragArgs and Tag arrays must be at
        // least this long or getItem fails.
        return fragmentClasses.length;
    }

    @Override
    public Fragment getItem(int position) {
        Bundle args = (Bundle)this.args[position];

        // A null FragArgs entry is replaced by an empty Bundle so the tag can still be attached.
        if( args == null )
            args = new Bundle();

        // Each child receives its tab's enum tag under IntentExtraKey.tag.
        args.putSerializable(IntentExtraKey.tag.name(), (Enum)tags[position]);

        Fragment fragment = Fragment.instantiate(owner.getActivity(),
                ((Class)fragmentClasses[position]).getName(), args);
        owner.fragments.put(Integer.valueOf(position), fragment);
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        owner.fragments.remove(Integer.valueOf(position));
        super.destroyItem(container, position, object);
    }

}
