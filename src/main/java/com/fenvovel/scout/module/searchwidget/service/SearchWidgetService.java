/*
 * Runs one widget command per start. It unpacks a SearchWidgetCommand from the intent and
 * initialises SearchWidgetManager. It then refreshes that widget's WidgetUpdater or hands the
 * command to MaitaiLauncher, registers the receiver and stops itself.
 */
package com.fenvovel.scout.module.searchwidget.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.fenvovel.scout.module.searchwidget.launch.MaitaiLauncher;
import com.fenvovel.scout.module.searchwidget.update.SearchWidgetManager;
import com.fenvovel.scout.module.searchwidget.update.WidgetUpdater;
import com.fenvovel.scout.module.searchwidget.vo.SearchWidgetCommand;
import com.fenvovel.scout.module.searchwidget.vo.WidgetAction;

public class SearchWidgetService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        // This is a started service only, so binding returns no interface.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent, or one without a command extra, skips all of the work below.
        if(intent != null) {
            SearchWidgetCommand command = SearchWidgetCommand.fromIntent(intent);

            if(command != null) {
                //init the SearchWidgetManager
                SearchWidgetManager swm = SearchWidgetManager.getInstance();
                swm.init2(getApplicationContext());

                swm = SearchWidgetManager.getInstance();

                WidgetUpdater wu = swm.getWidgetState(command.widgetId, command.layoutId);

                if (command.action == WidgetAction.refresh) {
                    wu.refresh();
                }
                else {
                    MaitaiLauncher launcher = new MaitaiLauncher();
                    launcher.launch(command);
                }

                swm.registerReceiver();
                stopSelf();
            }
        }

        // START_NOT_STICKY tells the system not to recreate the service after it is killed unless
        // new start intents are pending.
        return Service.START_NOT_STICKY;
    }
}
