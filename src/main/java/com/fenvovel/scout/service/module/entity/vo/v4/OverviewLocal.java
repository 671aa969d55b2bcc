/*
 * Parcelable copy of a facet overview: source, summary, attribution strings and keywords. The
 * description field is derived from summary instead of being stored separately, both on
 * construction and when read back.
 */
package com.fenvovel.scout.service.module.entity.vo.v4;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenvovel.entity.service.model.v4.FacetOverview;

import java.util.ArrayList;
import java.util.List;

public class OverviewLocal implements Parcelable {
    private String source;
    public String summary;
    /** Copy of summary. */
    public String description;
    /**
     * Starts as an empty list and is then replaced by whatever the source returns.
     */
    private List<String> htmlAttribution;
    private String keywords;

    public OverviewLocal(FacetOverview from) {
        htmlAttribution = new ArrayList<>();
        if (from != null) {
            this.source = from.getSource();
            this.summary = from.getSummary();
            this.description = this.summary;
            // The list returned by the source is assigned as-is, without being rebuilt element by
            // element.
            this.htmlAttribution = from.getHtmlAttribution();
            this.keywords = from.getKeywords();
        }
    }

    public static final Creator<OverviewLocal> CREATOR = new OverviewLocalCreator();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString((null == source) ? "" : source);
        // Description is not written; the Parcel constructor sets it from the summary that was
        // read.
        dest.writeString((null == summary) ? "" : summary);
        dest.writeStringList(htmlAttribution);
        dest.writeString((null == keywords) ? "" : keywords);
    }

    //region construct from Parcel
    public OverviewLocal(Parcel in) {
        // readStringList fills an existing list, so it is allocated first.
        htmlAttribution = new ArrayList<>();

        source = in.readString();
        summary = in.readString();
        description = summary;
        in.readStringList(htmlAttribution);
        keywords = in.readString();
    }
    //endregion
}
