/*
 * Turns a search widget command into an intent for an activity matched by a fixed action and
 * category, and starts it as a new task. Every intent carries the widget layout type. Home, work,
 * one-box and category commands are sent as a command name, with a cat extra for searches. Any
 * other action is sent as an app link URL from SearchWidgetUrls. A missing target activity is only
 * logged.
 */
package com.fenvovel.scout.module.searchwidget.launch;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.fenvovel.core.logging.Logger;
import com.fenvovel.foundation.log.LogPriority;
import com.fenvovel.scout.module.applinks.action.AppLinksListener;
import com.fenvovel.scout.module.searchwidget.category.CategoryNames;
import com.fenvovel.scout.module.searchwidget.update.SearchWidgetManager;
import com.fenvovel.scout.module.searchwidget.vo.SearchWidgetCommand;
import com.fenvovel.scout.module.searchwidget.vo.WidgetAction;
import com.fenvovel.scout.module.searchwidget.vo.WidgetLayout;

/**
 * Launch action to Maitai.
 * 
 */
public final class MaitaiLauncher implements AppLinksListener {
    public final void launch(SearchWidgetCommand command) {
        // The layout id of the command sets the widgettype extra. The activity's default command
        // uses the full layout.
        WidgetLayout layout = WidgetLayout.fromLayoutId(command.layoutId);
        Intent intent = new Intent();
        
        // For maitai
        intent.putExtra("widgettype", layout.value());

        // Text typed in the widget's search box is searched like a category button's name.
        if (command.action == WidgetAction.oneBoxSearch && !TextUtils.isEmpty(command.tag)) {
            // The typed text takes the place of a category name. For example, a one-box command
            // with tag "pizza" goes out as catSearch with cat "pizza".
            intent.putExtra("searchwidget_command", WidgetAction.catSearch.name());
            intent.putExtra("cat", command.tag);
        } else if (command.action == WidgetAction.setupHome
                || command.action == WidgetAction.setupWork
                || command.action == WidgetAction.driveHome
                || command.action == WidgetAction.driveWork
                || command.action == WidgetAction.oneBoxSearch) {
            // Home/work and one box actions without text pass only the command name
            intent.putExtra("searchwidget_command", command.action.name());
        } else if (command.action == WidgetAction.catSearch) {
            intent.putExtra("searchwidget_command", command.action.name());
            // The category comes from the clicked view's id. For example, the coffee view gives
            // cat Coffee.
            String cat = CategoryNames.categoryName(command.viewId);
            
            if (!TextUtils.isEmpty(cat)) {
                intent.putExtra("cat", cat);
            }
        } else {
            // Other actions are passed as an app link URL
            intent.putExtra("REQUEST_URI", SearchWidgetUrls.fromCommand(command));
        }

        try {
            // Needs SearchWidgetManager.init2 to have run, otherwise context is null.
            Context context = SearchWidgetManager.getInstance().context;

            intent.setAction("com.fenvovel.app.android.searchwidget.maitai.action");
            intent.addCategory("com.fenvovel.app.android.searchwidget.maitai.category");
            // Starting an activity from a non-activity context requires FLAG_ACTIVITY_NEW_TASK.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // If no activity matches, the launch is dropped after a warning.
            Logger.log(LogPriority.warn, getClass(), "maitai isn't existed", e);
        }
    }
}
