/*
 * Process-wide singleton shared by the widget activity, the launcher and the updaters. init2
 * stores the application context and starts the resource, location, connectivity, entity and user
 * services; the launcher and the ETA updates read that context afterwards. It keeps one
 * WidgetUpdater per widget id, guarded by lock, and reuses it across refreshes, only replacing its
 * layout. updateWidget decides which layout a widget uses, then refreshes it.
 */
package com.fenvovel.scout.module.searchwidget.update;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.util.SparseArray;

import com.fenvovel.app.android.cingular.R;
import com.fenvovel.app.resource.ResourceManager;
import com.fenvovel.core.connectivity.TnConnectivityManager;
import com.fenvovel.core.gps.LocationMode;
import com.fenvovel.core.gps.LocationService;
import com.fenvovel.core.logging.Logger;
import com.fenvovel.foundation.log.LogPriority;
import com.fenvovel.scout.app2.ContextManager;
import com.fenvovel.scout.provider.EntityManager;
import com.fenvovel.scout.provider.UserProvider;
import com.fenvovel.scout.config.asset.LocationConfig;
import com.fenvovel.scout.data.store.DataStoreRegistry;
import com.fenvovel.scout.data.store.SearchWidgetCache;
import com.fenvovel.scout.data.store.SecretSettingsCache;
import com.fenvovel.scout.module.searchwidget.receiver.SearchWidgetReceiver;
import com.fenvovel.scout.service.module.entity.EntityConfigHolder;
import com.fenvovel.scout.service.module.entity.EntityException2;
import com.fenvovel.user.ServiceHolder;
import com.fenvovel.user.UserServiceException;

import java.io.File;

public final class SearchWidgetManager {
    /**
     * The monitor that getWidgetState holds while it reads and writes widgetStates.
     */
    public final Object lock = new Object();
    
    // Updaters by widget id
    public SparseArray<WidgetUpdater> widgetStates = new SparseArray<WidgetUpdater>();
    
    /**
     * Null until init2 runs. MaitaiLauncher, updateEtaTime and registerReceiver all use it.
     */
    public Context context;
    
    private SearchWidgetReceiver receiver;
    /**
     * Created eagerly when the class loads, so getInstance never returns null.
     */
    private static SearchWidgetManager instance = new SearchWidgetManager();
    
    public static SearchWidgetManager getInstance() {
        return instance;
    }
    
    /**
     * context is cast to Application in several places, so callers must pass the application
     * context, as the activity does with getApplicationContext().
     */
    public final void init2(Context context) {
        this.context = context;
        
        ContextManager.getInstance().getAppInfo().application = (Application) context;
        ContextManager.getInstance().getAppInfo().channel = context.getPackageName();
        File bf = context.getFilesDir();
        // With no files directory, the cache path becomes just "/res_cache".
        String resourceCache = (bf != null ? bf.getAbsolutePath() : "") + "/res_cache";
        String buildVersion = ContextManager.getInstance().getAppInfo().versionName + "." + ContextManager.getInstance().getAppInfo().buildVersion;
        ResourceManager.getInstance().init((Application) context, ContextManager.getInstance().getAppName(), ContextManager.getInstance().getAppId(), buildVersion, resourceCache);
        
        // The location service starts only with location permission. A gpsConfig secret selects
        // the mode and its extra settings; without one, it starts in real mode with null extras.
        if (ContextManager.getInstance().hasLocationPermission()) {
            String gpsConfig = SecretSettingsCache.getInstance().getSecret("gpsConfig");
            
            if (!TextUtils.isEmpty(gpsConfig)) {
                String alongRouteGpsSpeed = SecretSettingsCache.getInstance().getSecret("alongRouteGpsSpeed");
                String mViewerIp = SecretSettingsCache.getInstance().getSecret("MViewer_IP");
                // Define initial LAT Coordination
                String LatInDialog = SecretSettingsCache.getInstance().getSecret("LatOfDefaultLocation");  
                // Define initial LON Coordination
                String LonInDialog = SecretSettingsCache.getInstance().getSecret("LonOfDefaultLocation");
                // gpsConfig must match a LocationMode constant name exactly, or valueOf throws
                // IllegalArgumentException.
                LocationService.getInstance().start2(LocationMode.valueOf(gpsConfig), alongRouteGpsSpeed, mViewerIp, LatInDialog, LonInDialog);
            } else {
                LocationService.getInstance().start2(LocationMode.real, null, null, null, null);
            }
        }
        
        // Runs whether or not location permission is granted.
        LocationService.getInstance().init((Application) context, LocationConfig.getInstance().getConfig());
        
        TnConnectivityManager.getInstance().init((Application) context);

        // init entity service
        try {
            if (false) {
                throw (EntityException2) null;
            }
            // If EntityException2 is thrown, it is only logged, and initialisation goes on to the
            // user service.
            EntityConfigHolder.getInstance().properties =
                    EntityManager.getInstance().getEntityConfig();
        } catch (EntityException2 e) {
            Logger.log(LogPriority.warn, getClass(),
                    "init entity service failed.");
        }

        // init user service
        try {
            if (false) {
                throw (UserServiceException) null;
            }
            // If UserServiceException is thrown, it is only logged, and init2 returns normally.
            ServiceHolder.getInstance().init2((Application) context,
                    UserProvider.getInstance().getUser());
        } catch (UserServiceException e) {
            Logger.log(LogPriority.warn, getClass(),
                    "init user service failed.");
        }
    }
    
    /**
     * Uses the stored layout of the widget if it is valid, otherwise stores
     * the given one, then refreshes the widget.
     */
    public final void updateWidget(int widgetId, int layout) {
        // A stored 0, or any stored id other than the full, half or mini category layouts, is
        // replaced by the given layout and committed. A valid stored layout wins over the
        // argument. For example, a stored half layout with argument full refreshes as half.
        int layoutId = SearchWidgetCache.getInstance().getSearchWidgetValue(widgetId);
        
        if (layoutId == 0 || !(layoutId == R.layout.searchwidget_full
                    || layoutId == R.layout.searchwidget_half
                    || layoutId == R.layout.searchwidget_mini_cat)) {
            SearchWidgetCache.getInstance();
            DataStoreRegistry.getInstance().getSearchWidgetStore().putInt(String.valueOf(widgetId), layout);
            DataStoreRegistry.getInstance().getSearchWidgetStore().commit();
        } else {
            layout = layoutId;
        }
        
        WidgetUpdater state = getWidgetState(widgetId, layout);
        
        state.refresh();
    }
    
    /**
     * Returns the existing updater for the id with its layout replaced, or creates and registers a
     * new one. The lock keeps two callers from creating two updaters for the same id.
     */
    public final WidgetUpdater getWidgetState(int widgetId, int layoutId) {
        synchronized (lock) {
            WidgetUpdater state = widgetStates.get(widgetId);
            
            if (state == null) {
                state = new WidgetUpdater(widgetId, layoutId);
                widgetStates.put(widgetId, state);
            } else {
                state.layoutId = layoutId;
            }
            
            return state;
        }
    }
    
    /**
     * Only the first call registers. Later calls do nothing while receiver is set, and context
     * must already be set by init2.
     */
    public final void registerReceiver() {
        if (receiver == null) {
            receiver = new SearchWidgetReceiver();
            
            IntentFilter filter = new IntentFilter();
            
            filter.addAction(Intent.ACTION_SCREEN_ON);
            filter.addAction(Intent.ACTION_SCREEN_OFF);
            filter.addAction(Intent.ACTION_CONFIGURATION_CHANGED);
            context.registerReceiver(receiver, filter);
        }
    }
}
