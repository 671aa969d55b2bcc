/*
 * Pairs a user's saved Item with its Entity and a detached flag, and carries them through a
 * Parcel. The entity is loaded lazily from UserItemCache by correlation id, and equality follows
 * the item id while both sides are attached.
 */
package com.fenvovel.scout.data.vo;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.fenvovel.foundation.vo.JsonPacket;
import com.fenvovel.scout.data.store.UserItemCache;
import com.fenvovel.scout.service.module.entity.vo.Entity;
import com.fenvovel.user.vo.Item;

import org.json.JSONObject;

public class UserItem  implements JsonPacket {
    public Entity entity;
    public Item item;
    public boolean detached;

    public UserItem() {
    }

    /**
     * Lazily loads the entity for this item's correlation id from the cache.
     *
     * @return the entity, or null if none is found.
     */
    public final Entity getEntity() {
        // item must be set before the first call; a null result is not remembered, so the cache is
        // asked again next time.
        if (entity == null) {
            entity = UserItemCache.getInstance().getEntity2(item.correlationId);
        }
        return entity;
    }


    // JsonPacket
    @Override
    public JSONObject toJsonPacket() {
        return null;
    }

    //Parcelable
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // The Parcel constructor reads entity, item and detached in this same order.
        out.writeParcelable(entity, flags);
        out.writeParcelable(item, flags);
        out.writeInt(detached? 1:0);
    }

    public static final Parcelable.Creator<UserItem> CREATOR
           = new UserItemCreator();

    protected UserItem(Parcel in) {
        entity = in.readParcelable(Entity.class.getClassLoader());
        item = in.readParcelable(Item.class.getClassLoader());
        detached = in.readInt() > 0;
    }

    @Override
    public boolean equals(Object o) {
        // Two attached items with the same non-empty itemId are equal as different objects;
        // otherwise plain identity decides.
        if (!detached && item != null && !TextUtils.isEmpty(item.itemId) && o != null && o instanceof UserItem) {
            UserItem other = (UserItem) o;
            Item otherItem = other.item;
            if (!other.detached && otherItem != null) {
                String itemId = item.itemId;
                return itemId.equals(otherItem.itemId);
            }
        }
        return super.equals(o);
    }

    @Override
    public int hashCode() {
        // Matches equals, so equal items hash alike; the rest use identity hash.
        if (!detached && item != null && !TextUtils.isEmpty(item.itemId)) {
            return item.itemId.hashCode();
        }
        return super.hashCode();
    }
}
