/*
 * Remembers which advertisements have had an impression, as a set of "ad-impression-" plus ad id
 * strings kept in the registry's domain log store. recordImpression adds the id to impressionIds,
 * passes the whole set to the store, and uses impressionCounter to commit the store on every fifth
 * recorded impression. hasImpressed first reloads impressionIds from the store's items, then tests
 * membership. Both methods act only for the impression action type: for any other type nothing is
 * recorded and hasImpressed returns false.
 */
package com.fenvovel.scout.data.store;

import com.fenvovel.ad.vo.AdActionType;
import com.fenvovel.ad.vo.RichAdvertisement;
import com.fenvovel.core.storage.CollectionStore;

import java.util.HashSet;
import java.util.Set;

/**
 * Tracks advertisement impressions.
 *
 */
public final class AdImpressionTracker extends CachedStore
{

    // ---------------------------------------------------------------------------------------------

    public Set<String> impressionIds = new HashSet<String>();
    /**
     * The counter receives this tracker before construction finishes and only stores the
     * reference.
     */
    public CyclicCounter impressionCounter = new CyclicCounter(this);
    /**
     * Same object as impressionCounter, so both names advance one shared count.
     */
    public final CyclicCounter counter = impressionCounter;

    // ---------------------------------------------------------------------------------------------

    AdImpressionTracker()
    {
    }

    // ---------------------------------------------------------------------------------------------

    @Override
    protected final CollectionStore getStore()
    {
        return DataStoreRegistry.getInstance().getDomainLogStore();
    }

    // ---------------------------------------------------------------------------------------------

    @SuppressWarnings({ "unchecked", "rawtypes" })
    public final boolean hasImpressed(AdActionType type, RichAdvertisement ad)
    {
        boolean hasImpressed = false;
        impressionIds = (Set) DataStoreRegistry.getInstance().getDomainLogStore().items;

        if (impressionIds != null)
        {
            if (AdActionType.impression == type)
            {
                String id = AD_IMPRESSION_KEY_PREFIX + ad.id;
                hasImpressed = impressionIds.contains(id);
            }
        }

        return hasImpressed;
    }

    // ---------------------------------------------------------------------------------------------

    public final void recordImpression(AdActionType type, RichAdvertisement ad)
    {
        if (AdActionType.impression == type)
        {
            String id = AD_IMPRESSION_KEY_PREFIX + ad.id;

            if (impressionIds == null)
            {
                impressionIds = new HashSet<String>();
            }

            impressionIds.add(id);
            DataStoreRegistry.getInstance().getDomainLogStore().setItems(impressionIds);

            // next() yields 1, 2, 3, 4, 0 in turn, so commit runs on the 5th, 10th and so on
            // recorded impression; the others are only handed to the store with setItems.
            if (impressionCounter.next() == 0)
            {
                DataStoreRegistry.getInstance().getDomainLogStore().commit();
            }
        }
    }

    private static final String AD_IMPRESSION_KEY_PREFIX = "ad-impression-";
}
