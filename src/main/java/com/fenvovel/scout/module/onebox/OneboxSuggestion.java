/*
 * A parcelable pair of a suggestion kind and its payload, letting suggestion lists travel in
 * intents and bundles. writeToParcel stores the type's name and then the payload. The private
 * parcel constructor reads them back in that order and picks a class loader for the payload by
 * type; CREATOR reaches it through the package-visible constructor.
 */
package com.fenvovel.scout.module.onebox;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenvovel.scout.data.vo.CategoryNode;
import com.fenvovel.scout.data.vo.Contact;
import com.fenvovel.scout.data.vo.OneboxKeywordItem;
import com.fenvovel.scout.service.module.entity.vo.Entity;

public class OneboxSuggestion implements Parcelable {

    public static final Parcelable.Creator<OneboxSuggestion> CREATOR = new OneboxSuggestionCreator();

    public SuggestionType type; // which kind of suggestion the payload holds
    public Parcelable payload; // the actual search info

    /**
     * The byte argument is ignored.
     */
    OneboxSuggestion(Parcel source, byte unused) {
        this(source);
    }

    public OneboxSuggestion(SuggestionType type, Parcelable payload){
        this.type = type;
        this.payload = payload;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // type must be non-null, since its name is written first and read back with valueOf.
        dest.writeString(type.name());
        dest.writeParcelable(payload, flags);
    }

   private OneboxSuggestion(Parcel source){
        type = SuggestionType.valueOf(source.readString());
        // Types listed together share a loader, and a type not listed leaves payload null. A name
        // that matches no constant makes valueOf throw IllegalArgumentException.
        switch(type){
        case currentLocation:
        	{
        		payload = source.readParcelable(Entity.class.getClassLoader());
        		break;
        	}
            case backendSuggestion:
            case category:
            case keyword:
                {
                    payload = source.readParcelable(CategoryNode.class.getClassLoader());
                    break;
                }
            case keywordHistory:
                {
                    payload = source.readParcelable(OneboxKeywordItem.class.getClassLoader());
                    break;
                }
            case recent:
            case favorite:
            case home:
            case work:
            case airport:
                {
                    payload = source.readParcelable(Entity.class.getClassLoader());
                    break;
                }
            case contact:
                {
                    payload = source.readParcelable(Contact.class.getClassLoader());
                    break;
                }
            default:
                break;
        }
    }
}
