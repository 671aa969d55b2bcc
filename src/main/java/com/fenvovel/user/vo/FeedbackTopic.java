/*
 * Holds one feedback topic and its details, and converts them to a JSON object for sending or to
 * an Android Parcel for passing between components. toJsonPacket adds each key only when its value
 * is set, and adds each list only when it is non-empty, so absent fields are left out instead of
 * written as null. The Parcel constructor reads fields in exactly the order writeToParcel writes
 * them, so the two must change together. Nested values serialize themselves through their own
 * toJsonPacket and Parcel code.
 */
package com.fenvovel.user.vo;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenvovel.foundation.vo.JsonPacket;
import com.fenvovel.foundation.vo.LatLon;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FeedbackTopic implements JsonPacket {
    /**
     * Wire keys used by toJsonPacket, one per field.
     */
    private static String topicKey = "topic";
    private static String titleKey = "title";
    private static String versionKey = "version";
    private static String feedbackKey = "feedback";
    private static String poiAdditionalInfoKey = "poi_additional_info";
    private static String additionalInfoKey = "additional_info";
    private static String commentsKey = "comments";
    private static String userLocationKey = "user_location";
    private static String searchAdditionalInfoKey = "search_additional_info";
    private static String attachmentsKey = "attachments";
    public String topic;
    public String title;
    public String version;
    /**
     * Created empty so the Parcel constructor can fill it with readTypedList and toJsonPacket can
     * iterate it. It is public, so callers may set it to null, which toJsonPacket tolerates.
     */
    public ArrayList<Feedback> feedbacks = new ArrayList<Feedback>();
    public PoiAdditionalInfo poiAdditionalInfo;
    private String additionalInfo;
    private String comments;
    private LatLon userLocation;
    private UserFeedbackDetailsSearch searchAdditionalInfo;
    /**
     * Created eagerly for the same reason as feedbacks: readTypedList appends into an existing
     * list.
     */
    private ArrayList<UserFeedbackAttachment> attachments = new ArrayList<UserFeedbackAttachment>();
    public static final Parcelable.Creator<FeedbackTopic> CREATOR = new FeedbackTopicCreator();
    
    @Override
    public JSONObject toJsonPacket() throws JSONException {
        JSONObject jObj = new JSONObject();
        
        if (this.topic != null) {
            jObj.put(topicKey, topic);
        }
        if (this.title != null) {
            jObj.put(titleKey, title);
        }
        if (this.version != null) {
            jObj.put(versionKey, version);
        }
        // An empty list yields no feedback key at all rather than an empty array.
        if (this.feedbacks != null && !this.feedbacks.isEmpty()) {
            JSONArray arr = new JSONArray();
            for (Feedback val : this.feedbacks) {
                arr.put(val.toJsonPacket());
            }
            jObj.put(feedbackKey, arr);
        }
        if (poiAdditionalInfo != null) {
            jObj.put(poiAdditionalInfoKey, poiAdditionalInfo.toJsonPacket());
        }
        if (additionalInfo != null) {
            jObj.put(additionalInfoKey, additionalInfo);
        }
        if (comments != null) {
            jObj.put(commentsKey, comments);
        }
        if (userLocation != null) {
            jObj.put(userLocationKey, userLocation.toJsonPacket());
        }
        if (searchAdditionalInfo != null) {
            jObj.put(searchAdditionalInfoKey, searchAdditionalInfo.toJsonPacket());
        }
        if(attachments != null && !attachments.isEmpty()) {
            JSONArray arr = new JSONArray();
            for (UserFeedbackAttachment val : this.attachments) {
                arr.put(val.toJsonPacket());
            }
            jObj.put(attachmentsKey, arr);
        }
        return jObj;
    }
    
    @Override
    public String toString() {
        try {
            return this.toJsonPacket().toString();
        } catch(JSONException e) {
            return super.toString();
        }
    }
    
    public FeedbackTopic() {
    }
    
    protected FeedbackTopic(Parcel in) {
        // Reads in the same order as writeToParcel; a change to one side without the other shifts
        // every later field.
        this.topic = in.readString();
        this.title = in.readString();
        this.version = in.readString();
        in.readTypedList(feedbacks, Feedback.CREATOR);
        // Nested parcelables need a class loader to be rebuilt from their stored class name.
        this.poiAdditionalInfo = in.readParcelable(PoiAdditionalInfo.class.getClassLoader());
        this.additionalInfo = in.readString();
        this.comments = in.readString();
        this.userLocation = in.readParcelable(LatLon.class.getClassLoader());
        this.searchAdditionalInfo = in.readParcelable(UserFeedbackDetailsSearch.class.getClassLoader());
        in.readTypedList(attachments, UserFeedbackAttachment.CREATOR);
    }
    
    @Override
    public int describeContents() {
        return 0;
    }
    
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(topic);
        dest.writeString(title);
        dest.writeString(version);
        // writeTypedList writes a count followed by each element, matching readTypedList in the
        // constructor.
        dest.writeTypedList(feedbacks);
        dest.writeParcelable(poiAdditionalInfo, flags);
        dest.writeString(additionalInfo);
        dest.writeString(comments);
        dest.writeParcelable(userLocation, flags);
        dest.writeParcelable(this.searchAdditionalInfo, flags);
        dest.writeTypedList(attachments);
    }

}
