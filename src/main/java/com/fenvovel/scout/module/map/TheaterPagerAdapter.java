package com.fenvovel.scout.module.map;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.fenvovel.scout.module.common.search.vo.CommonSearchResult;
import com.fenvovel.scout.service.module.entity.vo.v4.TheaterLocal;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter paging the theater show times of the selected entity horizontally.
 */
public final class TheaterPagerAdapter extends FragmentStatePagerAdapter {
    List<TheaterLocal> theaters;
    final PlaceDetailFragment fragment;

    public TheaterPagerAdapter(PlaceDetailFragment placeDetailFragment, FragmentManager fm, CommonSearchResult result) {
        super(fm);
        theaters = new ArrayList<>();
        fragment = placeDetailFragment;
        if (result != null && result.toEntity() != null && result.toEntity().facet != null) {
            // Replaces the empty list with the entity's theater facet list, which may itself be
            // null.
            theaters = result.toEntity().facet.theaters;
        }
    }

    @Override
    public final Fragment getItem(int position) {
        return theaters != null && theaters.size() > position
                ? TheaterFragment.newInstance(theaters.get(position)) : TheaterFragment.newInstance(null);
    }

    @Override
    public final int getCount() {
        // Always seven pages; pages without a loaded theater get a fragment with null data that
        // shows a spinner.
        return 7;
    }

    @Override
    public final int getItemPosition(Object object) {
        return super.getItemPosition(object);
    }

    /**
     * Returns the TheaterLocal at the given position in this adapter.
     *
     * @param position the page index.
     * @return the TheaterLocal at the given position in this adapter.
     */
    public final TheaterLocal getTheater(int position) {
        // Returns null for any position past the loaded theaters or when the list is null.
        return theaters != null && theaters.size() > position ? theaters.get(position) : null;
    }
}
