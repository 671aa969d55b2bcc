/*
 * Carries a widget click or refresh request to SearchWidgetService. toIntent packs the command
 * both as a parcelable extra and as a data URI, and fromIntent reads the extra back. The Parcel
 * constructor must read the four fields in the same order that writeToParcel writes them.
 */
package com.fenvovel.scout.module.searchwidget.vo;

import android.content.Intent;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.fenvovel.scout.module.searchwidget.update.SearchWidgetManager;

/*
data object describing a search widget command:
widget id, layout id, view id and action
 */
public class SearchWidgetCommand implements Parcelable {
    public int widgetId;
    public int layoutId;
    public int viewId;
    public WidgetAction action;
    /**
     * tag is neither parceled nor put in the URI, so it is lost after an intent round trip.
     */
    public String tag;

    public SearchWidgetCommand(int widgetId, int layoutId, int viewId, WidgetAction action) {
        this.widgetId = widgetId;
        this.layoutId = layoutId;
        this.viewId = viewId;
        this.action = action;
    }

    //below is helper to cast command to/from intent
    public static Intent toIntent(SearchWidgetCommand command) {
        // The package comes from SearchWidgetManager's context, so the manager must be initialised
        // first. Intent.filterEquals compares data but not extras, so commands that differ in any
        // field give distinct intents, e.g. widgetId=7&layoutId=3&viewId=9&action=map.
        Intent intent = new Intent();

        intent.setPackage(SearchWidgetManager.getInstance().context.getPackageName());
        intent.setAction("com.fenvovel.searchwidget.action.service");
        StringBuilder sb = new StringBuilder();
        sb.append("widget://widget.host.example/service/widgetId=").append(command.widgetId)
                .append("&layoutId=").append(command.layoutId)
                .append("&viewId=").append(command.viewId)
                .append("&action=").append(command.action.name());

        intent.setData(Uri.parse(sb.toString()));
        intent.putExtra("command", command);

        return intent;
    }

    public static SearchWidgetCommand fromIntent(Intent intent) {
        // Returns null when the intent has no "command" extra.
        return (SearchWidgetCommand) intent.getParcelableExtra("command");
    }

    protected SearchWidgetCommand(Parcel in) {
        this.widgetId = in.readInt();
        this.layoutId = in.readInt();
        this.viewId = in.readInt();
        // valueOf throws if the string read here is not a WidgetAction name.
        this.action = WidgetAction.valueOf(in.readString());
    }

    public static final Parcelable.Creator<SearchWidgetCommand> CREATOR = new SearchWidgetCommandCreator();


    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(widgetId);
        out.writeInt(layoutId);
        out.writeInt(viewId);
        // The action is stored by its name, so it must be non-null.
        out.writeString(action.name());
    }

}
