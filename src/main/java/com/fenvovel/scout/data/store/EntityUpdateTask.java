/*
 * Runs one entity refresh off the main thread: doInBackground passes the entity's id, as a
 * one-element list, to the UserItemCache singleton's fetchAndStoreEntities and returns null.
 */
package com.fenvovel.scout.data.store;

import android.os.AsyncTask;

import com.fenvovel.scout.service.module.entity.vo.Entity;

import java.util.Arrays;

/**
 * Fetches an entity in the background and stores it through UserItemCache.
 */
final class EntityUpdateTask extends AsyncTask {

    final UserItemCache store;
    final Entity entity;

    EntityUpdateTask(UserItemCache store, Entity entity) {

        this.store = store;
        this.entity = entity;
    }

    @Override
    protected final Object doInBackground(Object... arg0) {

        UserItemCache.getInstance().fetchAndStoreEntities(Arrays.asList(entity.entityId), false);
        return null;
    }
}
