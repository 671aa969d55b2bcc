/*
 * Turns an action name into map data work. Delete and replace both remove the currently downloaded
 * region and record the outcome on the activity's intent. State info runs the version refresh task
 * on the calling thread. The returned SignInResult is always a fresh default instance.
 */
package com.fenvovel.scout.module.mapdata.overview;

import com.fenvovel.core.logging.Logger;
import com.fenvovel.foundation.log.LogPriority;
import com.fenvovel.scout.data.store.MapDownloadManager;
import com.fenvovel.scout.data.store.MapRegion;
import com.fenvovel.scout.module.ModuleActivity;
import com.fenvovel.scout.module.ModulePresenter;
import com.fenvovel.scout.module.SignInResult;

final class MapDataOverviewPresenter extends ModulePresenter {
    public MapDataOverviewPresenter(ModuleActivity parentActivity) {
        super(parentActivity);
    }

    @Override // com.fenvovel.scout.module.ModulePresenter
    public final SignInResult handleRequest(String requestParams) {
        SignInResult result = new SignInResult();
        // valueOf throws on a name that is not a MapDataAction constant, before any work starts.
        switch (MapDataAction.valueOf(requestParams)) {
            case deleteMap:
                deleteAndRecord(MapDownloadManager.getInstance().getDownloadedRegion());
                break;
            case replaceMap:
                deleteAndRecord(MapDownloadManager.getInstance().getDownloadedRegion());
                break;
            case getStateInfo:
                MapDataOverviewTask.getInstance().run();
                break;
        }
        return result;
    }

    /**
     * A thrown failure during delete is logged and leaves the intent extra as it was, while a
     * false result is recorded as false.
     */
    private void deleteAndRecord(MapRegion region) {
        try {
            boolean succeed = MapDownloadManager.getInstance().deleteRegion(region);
            this.activity.getIntent().putExtra(MapDataExtraKey.isDeletedMapData.name(), succeed);
        } catch (Throwable t) {
            Logger.log(LogPriority.warn, getClass(), "failed", t);
        }
    }
}
