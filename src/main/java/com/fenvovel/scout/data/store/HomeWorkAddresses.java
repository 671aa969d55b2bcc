/*
 * Keeps the home and work places as entities in two places: the user item cache, under the HOME
 * and WORK system folders, and an in-memory table keyed by AddressKey names. Setters write to both
 * places. Getters read only the table. The load methods fall back to the first item of the
 * folder's time-sorted list and cache what they find.
 */
package com.fenvovel.scout.data.store;

import android.text.TextUtils;

import com.fenvovel.core.storage.KeyValueStore;
import com.fenvovel.scout.data.vo.SortType2;
import com.fenvovel.scout.data.vo.UserItem;
import com.fenvovel.scout.service.module.entity.vo.Entity;
import com.fenvovel.scout.util.AddressFormatter;
import com.fenvovel.user.vo.InboxFolder;

import java.util.ArrayList;
import java.util.Hashtable;

/**
 * This class caches the home and work addresses.
 */
public final class HomeWorkAddresses extends CachedPreferences
{
    private HomeWorkAddresses() {}

    /*
         * Mark this class as a singleton class.
        */
    private static HomeWorkAddresses INSTANCE = new HomeWorkAddresses();

    /**
     * get singleton instance of HomeWorkAddresses
     *
     * @return instance of HomeWorkAddresses
     */
    public static HomeWorkAddresses getInstance()
    {
        return INSTANCE;
    }
    
    
    /**
     * Table keyed by AddressKey names; Hashtable rejects null values, so only non-null entities
     * are put into it.
     */
    public Hashtable<String, Entity> addressCache = new Hashtable<String, Entity>();

    public final void setHome(Entity entity)
    {
        ArrayList<UserItem> list = UserItemCache.getInstance().listUserItemsBySystem(InboxFolder.HOME,SortType2.time, false);
        for(UserItem item : list)
        {
            UserItemCache.getInstance().addUserItemBySystem(item, InboxFolder.HOME);
        }

        // then add new home and create user item
        String userAssignedName = entity.name;
        // TextUtils.isEmpty treats null and empty alike, so an entity with either kind of name is
        // stored under its street.
        if (TextUtils.isEmpty(userAssignedName))
        {
            // Use street address when the entity has no name
            userAssignedName = AddressFormatter.getEntityStreet(entity);
        }
        UserItemCache.getInstance().addEntityBySystem(entity, InboxFolder.HOME, userAssignedName);

        // A null entity already fails at entity.name, before anything reaches the table.
        addressCache.put(AddressKey.homeAddress.name(), entity);
    }

    /**
     * Mirrors setHome step for step, using the WORK folder and the workAddress key.
     */
    public final void setWork(Entity entity)
    {
        ArrayList<UserItem> list = UserItemCache.getInstance().listUserItemsBySystem(InboxFolder.WORK, SortType2.time, false);
        for(UserItem item : list)
        {
            UserItemCache.getInstance().addUserItemBySystem(item, InboxFolder.WORK);
        }

        // then add new work and create user item
        String userAssignedName = entity.name;
        if (TextUtils.isEmpty(userAssignedName))
        {
            // Use street address when the entity has no name
            userAssignedName = AddressFormatter.getEntityStreet(entity);
        }
        UserItemCache.getInstance().addEntityBySystem(entity, InboxFolder.WORK, userAssignedName);

        addressCache.put(AddressKey.workAddress.name(), entity);
    }

    public final Entity getHome()
    {
        // Both branches yield the same value, and nothing is read from storage here; use loadHome
        // when the table may be empty.
        return addressCache.get(AddressKey.homeAddress.name()) != null ? 
                addressCache.get(AddressKey.homeAddress.name()) : null;
    }

    public final Entity getWork()
    {
        return addressCache.get(AddressKey.workAddress.name()) != null ? 
                addressCache.get(AddressKey.workAddress.name()) : null;
    }

    
    public final Entity loadHome()
    {
        Entity ret = getHome();
        if(ret == null)
        {
            ArrayList<UserItem> list = UserItemCache.getInstance().listUserItemsBySystem(InboxFolder.HOME,SortType2.time, false);
            if(list != null && list.size()>0)
            {
                // Takes the first item of the time-sorted HOME list; if its entity is null, null
                // is returned and nothing is cached, so the next call searches again.
                ret = list.get(0).getEntity();
                if(ret != null)
                {
                    addressCache.put(AddressKey.homeAddress.name(), ret);
                }
            }
        }    
        return ret;
    }

    
    public final Entity loadWork()
    {
        Entity ret = getWork();
        if(ret == null)
        {
            ArrayList<UserItem> list = UserItemCache.getInstance().listUserItemsBySystem(InboxFolder.WORK, SortType2.time, false);
            if(list != null && list.size()>0)
            {
                ret = list.get(0).getEntity();
                if(ret != null)
                {
                    addressCache.put(AddressKey.workAddress.name(), ret);
                }
            }
        }    
        
        return ret;
    }

    

    @Override
    protected final KeyValueStore<String, byte[]> getStorage()
    {
        // Backs the inherited storage operations with the home/work store; the address table is
        // not written to it here.
        return DataStoreRegistry.getInstance().getHomeworkStore();
    }

    @Override
    public final void clearAll()
    {
        // Clears the stored data through the parent first, then the table, so getHome and getWork
        // return null afterwards.
        super.clearAll(); 
        addressCache.clear();
    }

}
