/*
 * Defines the analytics events and the enums of values they carry. Each event keeps its values in
 * fields and, in toJsonPacket, builds a new JSONObject under fixed snake_case keys, deciding per
 * key whether a null or empty value becomes an empty string, JSON null, or no key; some also write
 * those defaults or newline-free ids back into their fields. Most fromJsonPacket methods reverse
 * this with has-checks, using null, zero, -1 or an empty string for a missing key. Events
 * extending UserLogEvent name themselves through buildVerboseJson and buildCompactJson, which
 * return an EventType or AnalyticsEventName constant's name.
 */
package com.fenvovel.scout.log;

import android.os.Parcel;
import android.text.TextUtils;
import com.fenvovel.foundation.log.LogEvent;
import com.fenvovel.foundation.vo.JsonPacket;
import com.fenvovel.scout.log.EventType;
import com.fenvovel.scout.log.LikeAction;
import com.fenvovel.scout.log.ResultStatus;
import com.fenvovel.scout.log.SearchTrigger;
import com.fenvovel.scout.log.SwipeAction;
import com.fenvovel.scout.log.UserAction;
import com.fenvovel.scout.log.UserLogEvent;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The analytics events the application logs, and the values they carry.
 */
public final class Analytics
{
    /**
     * Private, so the class is only a namespace for its nested event classes and enums and is
     * never created itself.
     */
    private Analytics()
    {
    }

    /**
     * Logs of about navigation page, a sample as below.
     * {
     * 		"action": "...",
     * }
     */
    public static class AboutNavigatorLog extends UserLogEvent {


        /**
         * Passed through nullToEmpty2 into the "action" key on every call, and read back as null
         * when a packet has no such key.
         */
        public String action;


        @Override
        public JSONObject toJsonPacket() {
            JSONObject jsonObject = new JSONObject();
            // The JSONException is caught and printed instead of thrown, so this override has no
            // throws clause and always returns the object, holding whatever keys were put before a
            // failure.
            try {
                jsonObject.put("action", nullToEmpty2(action));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return jsonObject;
        }

        @Override
        public final void fromJsonPacket(JSONObject jsonObject) throws JSONException {
            // A missing key resets action to null, so reading into a reused instance never keeps a
            // value from an earlier packet.
            action = jsonObject.has("action") ? jsonObject.getString("action") : null;

        }

    	/**
    	 * The name methods return constant names, not JSON: EventType.ABOUT_NAVIGATOR.name() gives
    	 * the string "ABOUT_NAVIGATOR".
    	 */
    	@Override
    	public final String buildVerboseJson() {
    		return EventType.ABOUT_NAVIGATOR.name();
    	}

    	@Override
    	public final String buildCompactJson() {
    		// The compact form is the name of the matching AnalyticsEventName constant, so
    		// renaming that constant changes the value logged for this event.
    		return AnalyticsEventName.AboutNavigator.name();
    	}
    }

    /**
     * <code>AccountAction<code> defines the enum about account action need Type.
     *
     */
    public enum AccountAction {
    	/** register */
    	REGISTER,
    	/** login */
    	LOGIN,
    	/** add_credentials */
    	ADD_CREDENTIALS;
    }

    /**
     * Event for a favorite action on an entity: action, screen and entity id are always in the
     * packet, while distance and search id appear only once they hold a value.
     */
    public static class AddFavoriteLog extends UserLogEvent {

        /**
         * Defaults to LikeAction.LIKE in the constructor, and fromJsonPacket uses LIKE again when
         * the packet has no "action" key.
         */
        public LikeAction action;

        /**
         * Boxed Double so that null can mean never set: toJsonPacket writes "distance" only after
         * setDistance has given it a value.
         */
        private Double distance = null;

        public String displayScreen;

        public String entityId;

        /**
         * Written as "search_id" only when non-null and non-empty; stays null until someone
         * assigns it.
         */
        public String searchId = null;

        /**
         * Starts entity id and screen as empty strings, so a fresh event logs "entity_id" as JSON
         * null and "display_screen" as "" instead of leaving the keys out.
         */
        public AddFavoriteLog() {
            entityId = "";
            displayScreen = "";
            action = LikeAction.LIKE;
        }

        @Override
        public final String buildVerboseJson() {
            return EventType.ADD_FAVORITE.name();
        }

        @Override
        public final String buildCompactJson() {
            return AnalyticsEventName.AddFavorite.name();
        }

        /**
         * Add favorite distance.
         *
         * @param distance the distance
         */
        public final void setDistance(double distance) {
            // Autoboxes the primitive into the Double field; once set, nothing in this class
            // clears it back to null except reading a packet without the key.
            this.distance = distance;
        }

        @Override
        public JSONObject toJsonPacket() throws JSONException {
            JSONObject jsonObject = new JSONObject();
            // Writes the enum's toString(), and fromJsonPacket reads it with LikeAction.valueOf,
            // so the two round-trip only while toString returns the constant name; a null action
            // is written as "".
            if (action != null) {
                jsonObject.put("action", action.toString());
            } else {
                jsonObject.put("action", "");
            }

            // A null screen is replaced in the field itself before writing, so the instance keeps
            // "" after being serialised.
            if (null == displayScreen) {
                displayScreen = "";
            }
            jsonObject.put("display_screen", displayScreen);

            // A null or empty id becomes JSON null; for example entityId "" gives "entity_id":
            // null rather than an empty string.
            if (null == entityId || entityId.length() == 0) {
                jsonObject.put("entity_id", JSONObject.NULL);
            } else {
                // Newlines are removed in place, so an id "ab\ncd" is written, and afterwards held
                // by the field, as "abcd".
                if (entityId.contains("\n")) {
                    entityId = entityId.replace("\n", "");
                }
                jsonObject.put("entity_id", entityId);
            }

            // Left out while distance is null, so an event that never called setDistance has no
            // "distance" key at all.
            if (null != distance) {
                jsonObject.put("distance", distance);
            }
            if (searchId != null && !searchId.isEmpty()) {
                jsonObject.put("search_id", searchId);
            }
            return jsonObject;
        }

        @Override
        public final void fromJsonPacket(JSONObject jsonObject) throws JSONException {
            // A null packet leaves every field as it was instead of throwing.
            if (null != jsonObject) {
                // LikeAction.valueOf needs the exact constant name and throws
                // IllegalArgumentException for any other string.
                action = jsonObject.has("action") ? LikeAction.valueOf(jsonObject.getString("action")) : LikeAction.LIKE;

                displayScreen = jsonObject.has("display_screen") ? jsonObject.getString("display_screen") : null;

                entityId = jsonObject.has("entity_id") ? jsonObject.getString("entity_id") : null;

                // Reads the number as a string and parses it, so a stored 1.5 comes back as "1.5"
                // and then 1.5; Double.valueOf throws NumberFormatException for a non-numeric
                // string.
                distance = jsonObject.has("distance") ? Double.valueOf(jsonObject.getString("distance")) : null;

                searchId = jsonObject.has("search_id") ? jsonObject.getString("search_id") : null;
            }
        }

    }

    /**
     * Logs of alerts and warnings setting click.
     * {
     * 		"action": "...",
     * 		"audio_speed_alert": "...",
     * 		"camera_setting": "...",
     * 		"lane_assist": "...",
     * 		"speed_limit": "...",
     * 		"speed_trap": "...",
     * 		"traffic_setting": "...",
     * 		"visual_speed_alert": "..."
     * }
     */
    public static class AlertsWarningsLog extends UserLogEvent {
    	/**
    	 * Always written, through nullToEmpty2; the seven setting fields that follow are written
    	 * only when they hold text.
    	 */
    	public String action;
    	/**
    	 * Private, so inside this class only fromJsonPacket assigns it; the same holds for
    	 * speedLimit, laneAssist and cameraSetting.
    	 */
    	private String visualSpeedAlert;
    	public String audioSpeedAlert;
    	public String speedTrap;
    	public String trafficSetting;
    	private String speedLimit;
    	private String laneAssist;
    	private String cameraSetting;

    	@Override
    	public JSONObject toJsonPacket() {
    		JSONObject jsonObject = new JSONObject();
    		try {
    			jsonObject.put("action", nullToEmpty2(action));
    			// Each setting key is added only for a non-null, non-empty value, so an unset
    			// setting is absent rather than an empty string; with only speedTrap set to "ON",
    			// the packet holds just "action" and "speed_trap".
    			if(visualSpeedAlert != null && !visualSpeedAlert.isEmpty()){
    				jsonObject.put("visual_speed_alert", visualSpeedAlert);				
    			}
    			if(audioSpeedAlert != null && !audioSpeedAlert.isEmpty()){
    				jsonObject.put("audio_speed_alert", audioSpeedAlert);				
    			}
    			if(speedTrap != null && !speedTrap.isEmpty()){
    				jsonObject.put("speed_trap", speedTrap);				
    			}
    			if(trafficSetting != null && !trafficSetting.isEmpty()){
    				jsonObject.put("traffic_setting", trafficSetting);				
    			}
    			if(speedLimit != null && !speedLimit.isEmpty()){
    				jsonObject.put("speed_limit", speedLimit);				
    			}
    			if(laneAssist != null && !laneAssist.isEmpty()){
    				jsonObject.put("lane_assist", laneAssist);				
    			}
    			if(cameraSetting != null && !cameraSetting.isEmpty()){
    				jsonObject.put("camera_setting", cameraSetting);				
    			}
    		} catch (JSONException e) {
    			// A failed put skips every key after it, and the partly filled object is still
    			// returned.
    			e.printStackTrace();
    		}
    		return jsonObject;
    	}

    	@Override
    	public final void fromJsonPacket(JSONObject jsonObject) throws JSONException {
    		// Every key missing from the packet resets its field to null, so a packet from
    		// toJsonPacket restores the empty settings as null rather than "".
    		action = jsonObject.has("action") ? jsonObject.getString("action") : null;
    		visualSpeedAlert = jsonObject.has("visual_speed_alert") ? jsonObject.getString("visual_speed_alert") : null;
    		audioSpeedAlert = jsonObject.has("audio_speed_alert") ? jsonObject.getString("audio_speed_alert") : null;
    		speedTrap = jsonObject.has("speed_trap") ? jsonObject.getString("speed_trap") : null;
    		trafficSetting = jsonObject.has("traffic_setting") ? jsonObject.getString("traffic_setting") : null;
    		speedLimit = jsonObject.has("speed_limit") ? jsonObject.getString("speed_limit") : null;
    		laneAssist = jsonObject.has("lane_assist") ? jsonObject.getString("lane_assist") : null;
    		cameraSetting = jsonObject.has("camera_setting") ? jsonObject.getString("camera_setting") : null;
    	}

    	@Override
    	public final String buildVerboseJson() {
    		return EventType.ALERTS_WARNINGS.name();
    	}

    	@Override
    	public final String buildCompactJson() {
    		return AnalyticsEventName.AlertsWarnings.name();
    	}
    }

    /**
     * Logs of alter route flows, a sample as below.
     * {
     "action": "...",
     "route_id": "...",
     "nav_id": "...",
     }
     */
    public static class AlterRouteLog extends LogEvent {


        /**
         * Like routeId and navId, written as JSON null when null or empty, so all three keys are
         * always present.
         */
        public String action;

        public String routeId;

        public String navId;


        /**
         * Declares JSONException instead of catching it, so a failed put reaches the caller and no
         * partial object is returned.
         */
        @Override
        public JSONObject toJsonPacket() throws JSONException {
            JSONObject jsonObject = new JSONObject();

            // TextUtils.isEmpty treats null and "" alike, so both give "action": null instead of
            // leaving the key out.
            if (TextUtils.isEmpty(action)) {
                jsonObject.put("action", JSONObject.NULL);
            } else {
                jsonObject.put("action", action);
            }

            if (TextUtils.isEmpty(routeId)) {
                jsonObject.put("route_id", JSONObject.NULL);
            } else {
                jsonObject.put("route_id", routeId);
            }

            if (TextUtils.isEmpty(navId)) {
                jsonObject.put("nav_id", JSONObject.NULL);
            } else {
                jsonObject.put("nav_id", navId);
            }

            return jsonObject;
        }

        @Override
        public final void fromJsonPacket(JSONObject jsonObject) throws JSONException {
            // A missing key gives null for each of the three fields.
            action = jsonObject.has("action") ? jsonObject.getString("action") : null;
            routeId = jsonObject.has("route_id") ? jsonObject.getString("route_id") : null;
            navId = jsonObject.has("nav_id") ? jsonObject.getString("nav_id") : null;
        }
    }

    /**
     * Event for a choice among alternative routes; the position is a primitive, so it is always
     * written, 0 when never set.
     */
    public static class AlternativeRoutesLog extends LogEvent {


        public String action;

        /**
         * fromJsonPacket uses -1 when "route_position" is missing, while a fresh instance holds 0,
         * so the two cases can be told apart after a read.
         */
        public int routePosition;

        public String routeId;

        @Override
        public JSONObject toJsonPacket() throws JSONException {
            JSONObject jsonObject = new JSONObject();
            // Null action and route id become "" in the packet only; the fields themselves stay
            // null.
            jsonObject.put("action", null != action ? action : "");
            jsonObject.put("route_position", routePosition);
            jsonObject.put("route_id", null != routeId ? routeId : "");
            return jsonObject;
        }

        @Override
        public final void fromJsonPacket(JSONObject jsonObject) throws JSONException {
            action = jsonObject.has("action") ? jsonObject.getString("action") : null;
            // getInt also accepts a numeric string such as "2", giving 2, and throws JSONException
            // for a value that is not a number.
            routePosition = jsonObject.has("route_position") ? jsonObject.getInt("route_position") : -1;
            routeId = jsonObject.has("route_id") ? jsonObject.getString("route_id") : null;
        }

    }

    /**
     * Logs of app activated.
     * {
     * 		"trigger": "...",
     * 		"launch_type": "...",
     * 		"display_screen": "..."
     * }
     */
    public static class AppActivatedLog extends LogEvent {
        /**
         * Each of the three fields, when null, is replaced by "" in the field before being put, so
         * all three keys are always present as strings.
         */
        public String trigger;
        public String launchType;
        public String displayScreen;

        @Override
        public JSONObject toJsonPacket() {
            JSONObject jsonObject = new JSONObject();
            try {
                // The assignment persists, so after one call the instance holds "" instead of null
                // even if it is never serialised again.
                if (null == trigger) {
                    trigger = "";
                }
                jsonObject.put("trigger", trigger);
                if (null == launchType) {
                    launchType = "";
                }
                jsonObject.put("launch_type", launchType);
                if (displayScreen == null) {
                    displayScreen = "";
                }
                jsonObject.put("display_screen", displayScreen);
            } catch (JSONException e) {
                // Only printed: the method still returns the object, possibly without the keys
                // after the failing put.
                e.printStackTrace();
            }
            return jsonObject;

        }

        @Override
        public final void fromJsonPacket(JSONObject jsonObject) throws JSONException {
            // A missing key sets the field to null, which the next toJsonPacket turns back into
            // "".
            trigger = jsonObject.has("trigger") ? jsonObject.getString("trigger") : null;

            launchType = jsonObject.has("launch_type") ? jsonObject.getString("launch_type") : null;

            displayScreen = jsonObject.has("display_screen") ? jsonObject.getString("display_screen") : null;
        }
    }

    /**
     * Event with a trigger and a cause; both keys are always present, either as text or as JSON
     * null.
     */
    public static class AppDeactivatedLog extends LogEvent {

        public String trigger;

        public String causedBy;

        @Override
        public JSONObject toJsonPacket() throws JSONException {
            JSONObject json = new JSONObject();
            // Null and "" both become JSON null; for example causedBy "" writes "caused_by": null.
            json.put("trigger", null != trigger && !trigger.isEmpty() ? trigger : JSONObject.NULL);
            json.put("caused_by", null != causedBy && !causedBy.isEmpty() ? causedBy : JSONObject.NULL);
            return json;
        }

        @Override
        public final void fromJsonPacket(JSONObject jsonObject) throws JSONException {
            // No key is read in this class; reading is left to LogEvent.fromJsonPacket.
            super.fromJsonPacket(jsonObject);
        }

    }

    /**
     * Defines constants that specify the source channel that enabled user to enter
     * the app.
     * 
     *
     */
    public enum AppEntrySource {

    	/** Launch the app from shortcut */
    	SHORTCUT,

    	/** Launch the app from Facebook */
    	FACEBOOK,

    	/** Launch the app from G+ */
    	GPLUS,

    	/** Launch the app from widget */
    	WIDGET,

    	/** Launch the app from SMS */
    	SMS,

    	/** Launch the app from email */
    	EMAIL,

    	/** Launch the app from push notification */
    	PUSH_NOTIFICATION,

    	/** Launch the app from WhatsApp */
    	WHATS_APP,

    	/** Launch the app from app icon */
    	APP_ICON,

    	/** Launch the app from background */
    	BACKGROUND;

    }

    /**
     * Event for app feedback; action is always written, while description, notes, followup and
     * status appear only when they hold text.
     */
    public static class AppFeedbackLog extends LogEvent {

        public String action;

        public String description;

        public String followup;

        public String notes;

        public String status;

        @Override
        public JSONObject toJsonPacket() throws JSONException {
            JSONObject jsonObject = new JSONObject();

            // Stores "" back into action, so the field is non-null after the first serialisation.
            if (null == action) {
                action = "";
            }
            jsonObject.put("action", action);

            // length() > 0 together with the null check skips both null and "", so unset text
            // never appears as a key.
            if (null != description && description.length() > 0) {
                jsonObject.put("description", description);
            }

            if (null != notes && notes.length() > 0) {
                jsonObject.put("notes", notes);
            }

            if (null != followup && followup.length() > 0) {
                jsonObject.put("followup", followup);
            }

            if (null != status && status.length() > 0) {
                jsonObject.put("status", status);
            }

            return jsonObject;
        }

        /**
         * Empty body, so calling it changes no field; packets of this event are only ever built,
         * never read back here.
         */
        @Override
        public final void fromJsonPacket(JSONObject jsonObject) {

        }

    }

    /**
     * Event with action, type, trigger and screen; all four keys are always present as strings
     * through emptyIfNull.
     */
    public static class AppPermissionsLog extends LogEvent {

        public String action;

        /**
         * Can be replaced by type2 when copyAliasesToFields runs.
         */
        public String type;

        /**
         * Alias of type; copyAliasesToFields copies it there.
         */
        public String type2;

        @Override
        public void copyAliasesToFields() {
            // Only a non-null alias overwrites type, so an unset alias never clears a type that
            // was already set; with type2 "CAMERA" and type null, type becomes "CAMERA".
            if (type2 != null)
                type = type2;
        }

        public String trigger;

        public String displayScreen;

        @Override
        public JSONObject toJsonPacket() throws JSONException {
            JSONObject jsonObject = new JSONObject();

            // emptyIfNull leaves the fields untouched and gives "" only to the packet, unlike the
            // events that assign "" back into their fields.
            jsonObject.put("action", emptyIfNull(action));
            jsonObject.put("type", emptyIfNull(type));
            jsonObject.put("trigger", emptyIfNull(trigger));
            jsonObject.put("display_screen", emptyIfNull(displayScreen));

            return jsonObject;
        }

        @Override
        public final void fromJsonPacket(JSONObject jsonObject) throws JSONException {
            // A missing key gives null, which toJsonPacket turns into "" on the next write.
            action = jsonObject.has("action") ? jsonObject.getString("action") : null;

            type = jsonObject.has("type") ? jsonObject.getString("type") : null;

            trigger = jsonObject.has("trigger") ? jsonObject.getString("trigger") : null;

            displayScreen = jsonObject.has("display_screen") ? jsonObject.getString("display_screen") : null;

        }

    	/**
    	 * Returns "" for null and the value itself otherwise, so an empty or blank string passes
    	 * through as it is.
    	 */
    	private static String emptyIfNull(String value) {
    		if (value == null) {
    			return "";
    		}
    		return value;
    	}
    }

    /**
     * Logs of app settings in use. A sample as below.
     * {
     * 		"backlight": "...",
     * 		"camera_setting": "...",
     * 		"gas_type": "...",
     * 		"language": "...",
     * 		"lane_assist": "...",
     * 		"map_color": "...",
     * 		"map_style": "...",
     * 		"mode": "...",
     * 		"region": "...",
     * 		"satellite_setting": "...",
     * 		"traffic_setting": "...",
     * 		"units": "...",
     * 		"visual_speed_alert": "...",
     * 		"audio_speed_alert": "...",
     * 		"speed_trap": "..."
     * }
     */
    public static class AppSettingsLog extends UserLogEvent {
        /**
         * Fifteen settings, each passed through nullToEmpty2 and put on every call, in a fixed
         * order starting with traffic_setting.
         */
        public String backlight;
        public String cameraSetting;
        public String gasType;
        public String language;
        public String laneAssist;
        public String mapColor;
        public String mapStyle;
        public String mode;
        public String region;
        public String satelliteSetting;
        public String trafficSetting;
        public String units;
        public String visualSpeedAlert;
        public String audioSpeedAlert;
        public String speedTrap;

        @Override
        public JSONObject toJsonPacket() {
            JSONObject jsonObject = new JSONObject();
            try {
                // Unlike AlertsWarningsLog, no key here depends on the value being non-empty;
                // every setting key is put on each call.
                jsonObject.put("traffic_setting", nullToEmpty2(trafficSetting));
                jsonObject.put("camera_setting", nullToEmpty2(cameraSetting));
                jsonObject.put("satellite_setting", nullToEmpty2(satelliteSetting));
                jsonObject.put("region", nullToEmpty2(region));
                jsonObject.put("language", nullToEmpty2(language));
                jsonObject.put("units", nullToEmpty2(units));
                jsonObject.put("mode", nullToEmpty2(mode));
                jsonObject.put("map_color", nullToEmpty2(mapColor));
                jsonObject.put("map_style", nullToEmpty2(mapStyle));
                jsonObject.put("backlight", nullToEmpty2(backlight));
                jsonObject.put("lane_assist", nullToEmpty2(laneAssist));
                jsonObject.put("visual_speed_alert", nullToEmpty2(visualSpeedAlert));
                jsonObject.put("audio_speed_alert", nullToEmpty2(audioSpeedAlert));
                jsonObject.put("speed_trap", nullToEmpty2(speedTrap));
                jsonObject.put("gas_type", nullToEmpty2(gasType));
            } catch (JSONException e) {
                // A JSONException stops the sequence, so keys after the failing put are missing
                // from the returned object.
                e.printStackTrace();
            }
            return jsonObject;
        }

        @Override
        public final void fromJsonPacket(JSONObject jsonObject) throws JSONException {
            // Reads the same fifteen keys, using null for each one that is missing, so a packet
            // from toJsonPacket refills every field.
            trafficSetting = jsonObject.has("traffic_setting") ? jsonObject.getString("traffic_setting") : null;
            cameraSetting = jsonObject.has("camera_setting") ? jsonObject.getString("camera_setting") : null;
            satelliteSetting = jsonObject.has("satellite_setting") ? jsonObject.getString("satellite_setting") : null;
            region = jsonObject.has("region") ? jsonObject.getString("region") : null;
            language = jsonObject.has("language") ? jsonObject.getString("language") : null;
            units = jsonObject.has("units") ? jsonObject.getString("units") : null;
            mode = jsonObject.has("mode") ? jsonObject.getString("mode") : null;
            mapColor = jsonObject.has("map_color") ? jsonObject.getString("map_color") : null;
            mapStyle = jsonObject.has("map_style") ? jsonObject.getString("map_style") : null;
            backlight = jsonObject.has("backlight") ? jsonObject.getString("backlight") : null;
            laneAssist = jsonObject.has("lane_assist") ? jsonObject.getString("lane_assist") : null;
            visualSpeedAlert = jsonObject.has("visual_speed_alert") ? jsonObject.getString("visual_speed_alert") : null;
            audioSpeedAlert = jsonObject.has("audio_speed_alert") ? jsonObject.getString("audio_speed_alert") : null;
            speedTrap = jsonObject.has("speed_trap") ? jsonObject.getString("speed_trap") : null;
            gasType = jsonObject.has("gas_type") ? jsonObject.getString("gas_type") : null;
        }

        @Override
        public final String buildVerboseJson() {
            return EventType.APP_SETTINGS.name();
        }

        @Override
        public final String buildCompactJson() {
            return AnalyticsEventName.AppSettings.name();
        }
    }

    /**
     * Logs of audio guidance.
     * {
     * 		"action": "...",
     * 		"audio_mode_type": "..."
     * }
     */
    public static class AudioGuidanceLog extends UserLogEvent {
    	/**
    	 * Both fields always go out through nullToEmpty2 and come back as null when their key is
    	 * missing.
    	 */
    	public String action;
    	public String audioModeType;

    	@Override
    	public JSONObject toJsonPacket() {
    		JSONObject jsonObject = new JSONObject();
    		try {
    			// The catch keeps this override free of a throws clause; on failure the object is
    			// returned with the keys put so far.
    			jsonObject.put("action", nullToEmpty2(action));
    			jsonObject.put("audio_mode_type", nullToEmpty2(audioModeType));
    		} catch (JSONException e) {
    			e.printStackTrace();
    		}
    		return jsonObject;
    	}
    	@Override
    	public final void fromJsonPacket(JSONObject jsonObject) throws JSONException {
    		action = jsonObject.has("action") ? jsonObject.getString("action") : null;
    		audioModeType = jsonObject.has("audio_mode_type") ? jsonObject.getString("audio_mode_type") : null;
    	}

    	@Override
    	public final String buildVerboseJson() {
    		return EventType.AUDIO_GUIDANCE.name();
    	}

    	@Override
    	public final String buildCompactJson() {
    		return AnalyticsEventName.AudioGuidance.name();
    	}
    }

    /**
     * Auto Suggest Ui log data object. A sample as below. {
     * "type": "...",
     * "term": "...",
     * "suggestion_list":
     * [
     * 		{
     * 			SearchListLogItem json string;
     * 		},
     * 		...
     * ]
     * }
     *
     *
     */
    public static class AutoSuggestLog extends UserLogEvent {
        /**
         * Suggestion items
         * */
        public List<SearchListLogItem> suggestions = new ArrayList<>();
        /**
         * Term
         * */
        private String term = "";
        /**
         * Suggestion type
         * */
        public SearchSuggestionType type = null;

        /**
         * Alias of type; copyAliasesToFields copies it there.
         */
        public SearchSuggestionType type3;

        /**
         * type3 takes precedence over type whenever it is set; with type3 DID_YOU_MEAN and type
         * OTHER, type becomes DID_YOU_MEAN.
         */
        @Override
        public void copyAliasesToFields() {
            if (type3 != null)
                type = type3;
        }


        /**
         * Set term.
         *
         * @param term the inputed term
         */
        public final void setTerm(String term) {
            // Null is ignored, so term keeps its last value, "" at first, and this setter never
            // stores null.
            if (null != term) {
                this.term = term;
            }
        }


        @Override
        public final String buildVerboseJson() {
            return EventType.AUTOSUGGEST.name();
        }

        @Override
        public final String buildCompactJson() {
            return AnalyticsEventName.Autosuggest.name();
        }

        @Override
        public JSONObject toJsonPacket() throws JSONException {
            JSONObject jsonObject = new JSONObject();
            // Writes type.name(), which fromJsonPacket reads with SearchSuggestionType.valueOf, so
            // constant names round-trip; a null type is written as JSON null.
            if (type == null) {
                jsonObject.put("type", JSONObject.NULL);
            } else {
                jsonObject.put("type", type.name());
            }
            if (null == term) {
                term = "";
            }
            jsonObject.put("term", term);
            // Null or empty lists become JSON null; null entries inside a non-empty list are
            // skipped, so a list [a, null, b] is written as an array of two items.
            if (null == suggestions || suggestions.isEmpty()) {
                jsonObject.put("suggestion_list", JSONObject.NULL);
            } else {
                JSONArray jsonArray = new JSONArray();
                for (SearchListLogItem item : suggestions) {
                    if (null != item) {
                        // Each item serialises itself through SearchListLogItem.toJsonPacket,
                        // which may strip newlines from that item's entity id in place.
                        jsonArray.put(item.toJsonPacket());
                    }
                }
                jsonObject.put("suggestion_list", jsonArray);
            }
            return jsonObject;
        }

        @Override
        public final void fromJsonPacket(JSONObject jsonObject) throws JSONException {
            if (null != jsonObject) {
                // valueOf throws IllegalArgumentException for a string naming no
                // SearchSuggestionType constant; a packet without "type" keeps the current type.
                if (jsonObject.has("type")) {
                    type = SearchSuggestionType.valueOf(jsonObject.getString("type"));
                }
                if (jsonObject.has("term")) {
                    // Goes through setTerm, so a read term never replaces the current one with
                    // null.
                    setTerm(jsonObject.getString("term"));
                }
                if (jsonObject.has("suggestion_list")) {
                    // optJSONArray gives null when "suggestion_list" holds JSON null, which is how
                    // toJsonPacket writes an empty list.
                    JSONArray jsonArray = jsonObject.optJSONArray("suggestion_list");
                    // The list is replaced only when the array has entries; a missing, null or
                    // empty array keeps suggestions as they were.
                    if (null != jsonArray && jsonArray.length() > 0) {
                        suggestions = new ArrayList<>();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            // Each element must be a JSON object; any other value makes the cast
                            // throw ClassCastException.
                            JSONObject object = (JSONObject) jsonArray.get(i);
                            if (null != object) {
                                SearchListLogItem item = new SearchListLogItem();
                                item.fromJsonPacket(object);
                                suggestions.add(item);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Event for a zoom button press with the screen, zoom level and map centre; all four fields
     * are private, so inside this class only fromJsonPacket fills them.
     */
    public static class ClickButtonZoomLog extends UserLogEvent {

        private String displayScreen;

        /**
         * Written as a float number, but fromJsonPacket reads it back with getInt, so a logged
         * 12.5 returns as 12.0.
         */
        private float zoomLevel;

        private double centroidLat;

        private double centroidLon;

        @Override
        public JSONObject toJsonPacket() {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("display_screen", nullToEmpty2(displayScreen));
                jsonObject.put("zoom_level", zoomLevel);
                // The doubles must be finite: JSONObject.put throws JSONException for NaN or
                // infinity, which the catch below only prints.
                jsonObject.put("centroid_lat", centroidLat);
                jsonObject.put("centroid_lon", centroidLon);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return jsonObject;
        }


        @Override
        public final void fromJsonPacket(JSONObject jsonObject) throws JSONException {
            displayScreen = jsonObject.has("display_screen") ? jsonObject.getString("display_screen") : null;
            // -1 marks a missing key for the zoom level and both coordinates; a fresh instance
            // holds 0 instead.
            zoomLevel = jsonObject.has("zoom_level") ? jsonObject.getInt("zoom_level") : -1;
            centroidLat = jsonObject.has("centroid_lat") ? jsonObject.getDouble("centroid_lat") : -1;
            centroidLon = jsonObject.has("centroid_lon") ? jsonObject.getDouble("centroid_lon") : -1;

        }

        @Override
        public final String buildVerboseJson() {
            return EventType.CLICK_BUTTON_ZOOM.name();
        }

        @Override
        public final String buildCompactJson() {
            return AnalyticsEventName.ClickButtonZoom.name();
        }
    }

    /**
     * Logs of commute alert dialog.
     * {
     * 		"action": "...",
     * 		"type": "...",
     * 		"entity_id": "...",
     * 		"eta": ...,
     * 		"number_of_incidents": ...
     * }
     */
    public static class CommuteAlertLog extends UserLogEvent {
    	/**
    	 * Can be replaced by type4 when copyAliasesToFields runs and type4 is non-null.
    	 */
    	public String type;

    	/**
    	 * Alias of type; copyAliasesToFields copies it there.
    	 */
    	public String type4;

    	@Override
    	public void copyAliasesToFields() {
    	    if (type4 != null)
    	        type = type4;
    	}
    	public String action;
    	public String entityId;
    	/**
    	 * Sent only when positive; 0 or less becomes JSON null, so 0.0 gives "eta": null and 12.5
    	 * gives 12.5.
    	 */
    	public double eta;
    	/**
    	 * Sent when zero or more, so the default 0 always appears; only a negative count leaves
    	 * the key out.
    	 */
    	public int numberOfIncidents;

    	@Override
    	public JSONObject toJsonPacket() {
    		JSONObject jsonObject = new JSONObject();
    		try {
    			jsonObject.put("type", nullToEmpty2(type));
    			jsonObject.put("action", nullToEmpty2(action));
    			// The id is cleaned of newlines in the field itself before being put, and a null
    			// or empty id becomes JSON null.
    			if(entityId != null && entityId.length() != 0){
    				if(entityId.contains("\n"))
    					entityId = entityId.replace("\n", "");
    				jsonObject.put("entity_id", entityId);
    			}else {
    				jsonObject.put("entity_id", JSONObject.NULL);
    			}
    			jsonObject.put("eta", eta > 0 ? eta : JSONObject.NULL);
    			if (numberOfIncidents >= 0) {
    				jsonObject.put("number_of_incidents", numberOfIncidents);
    			}
    		} catch (JSONException e) {
    			e.printStackTrace();
    		}
    		return jsonObject;
    	}

    	@Override
    	public final void fromJsonPacket(JSONObject jsonObject) throws JSONException {
    		type = jsonObject.has("type") ? jsonObject.getString("type") : null;
    		action = jsonObject.has("action") ? jsonObject.getString("action") : null;
    		entityId = jsonObject.has("entity_id") ? jsonObject.getString("entity_id") : null;
    		// A missing eta reads as 0, which the next toJsonPacket writes as JSON null.
    		eta = jsonObject.has("eta") ? jsonObject.getDouble("eta") : 0;
    		// A missing count reads as 0, which toJsonPacket then sends as 0.
    		numberOfIncidents = jsonObject.has("number_of_incidents") ? jsonObject.getInt("number_of_incidents") : 0;
    	}

    	@Override
    	public final String buildVerboseJson() {
    		return EventType.COMMUTE_ALERT.name();
    	}

    	@Override
    	public final String buildCompactJson() {
    		return AnalyticsEventName.CommuteAlert.name();
    	}
    }

    /**
     * Logs of commute alert popup.
     * {
     *		"action": "...",
     * }
     */
    public static class CommuteAlertPromptLog extends LogEvent {
        /**
         * The only key of this event; toJsonPacket stores "" into it when null and then writes it.
         */
        public String action;

        /**
         * Throws JSONException to the caller rather than catching it, unlike the events that print
         * and carry on.
         */
        @Override
        public JSONObject toJsonPacket() throws JSONException{
            JSONObject jsonObject = new JSONObject();
            if(null == action) {
            	action = "";
            }
            jsonObject.put("action", action);
            return jsonObject;
        }

        @Override
        public final void fromJsonPacket(JSONObject jsonObject) throws JSONException {
            action = jsonObject.has("action") ? jsonObject.getString("action") : null;
        }
    }

    /**
     * Logs of a received commute alert.
     * {
     * 		"type": "...",
     * 		"entity_id": "...",
     * 		"eta": ...,
     * 		"number_of_incidents": ...
     * }
     */
    public static class CommuteAlertReceivedLog extends UserLogEvent {
    	/**
    	 * Can be replaced by type5 when copyAliasesToFields runs and type5 is non-null.
    	 */
    	public String type;

    	/**
    	 * Alias of type; copyAliasesToFields copies it there.
    	 */
    	public String type5;

    	@Override
    	public void copyAliasesToFields() {
    	    if (type5 != null)
    	        type = type5;
    	}
    	public String entityId;
    	/**
    	 * Unlike CommuteAlertLog, eta is put whatever its value, so 0 is sent as 0 and not as JSON
    	 * null.
    	 */
    	public double eta;
    	public int numberOfIncidents;

    	@Override
    	public JSONObject toJsonPacket() {
    		JSONObject jsonObject = new JSONObject();
    		try {
    			jsonObject.put("type", nullToEmpty2(type));
    			// Newlines are stripped from the stored id before it is put; a null or empty id
    			// becomes JSON null.
    			if(entityId != null && entityId.length() != 0){
    				if(entityId.contains("\n"))
    					entityId = entityId.replace("\n", "");
    				jsonObject.put("entity_id", entityId);
    			}else {
    				jsonObject.put("entity_id", JSONObject.NULL);
    			}
    			jsonObject.put("eta",eta);
    			if (numberOfIncidents >= 0) {
    				jsonObject.put("number_of_incidents", numberOfIncidents);
    			}
    		} catch (JSONException e) {
    			e.printStackTrace();
    		}
    		return jsonObject;
    	}

    	@Override
    	public final void fromJsonPacket(JSONObject jsonObject) throws JSONException {
    		type = jsonObject.has("type") ? jsonObject.getString("type") : null;
    		entityId = jsonObject.has("entity_id") ? jsonObject.getString("entity_id") : null;
    		// A missing eta reads as 0 and a missing count as 0, and both are then sent as 0.
    		eta = jsonObject.has("eta") ? jsonObject.getDouble("eta") : 0;
    		numberOfIncidents = jsonObject.has("number_of_incidents") ? jsonObject.getInt("number_of_incidents") : 0;
    	}

    	@Override
    	public final String buildVerboseJson() {
    		return EventType.COMMUTE_ALERT_RECEIVED.name();
    	}

    	@Override
    	public final String buildCompactJson() {
    		return AnalyticsEventName.CommuteAlertReceived.name();
    	}
    }

    /**
     * Log of commute alert setup flow.
     * {
     * 		"action": "...",
     * 		"home_to_work_alert": "...",
     * 		"home_to_work": "...",
     * 		"work_to_home_alert": "...",
     * 		"work_to_home": "..."
     * }
     */
    public static class CommuteAlertSetupLog extends UserLogEvent {
        /**
         * All five fields always go out through nullToEmpty2 and come back null when missing.
         */
        public String action;
        public String homeToWorkAlert;
        public String homeToWork;
        public String workToHomeAlert;
        public String workToHome;

        @Override
        public JSONObject toJsonPacket() {
            JSONObject jsonObject = new JSONObject();
            try {
                // Home-to-work keys are put before work-to-home keys; the order does not affect
                // readers, which look keys up by name.
                jsonObject.put("action", nullToEmpty2(action));
                jsonObject.put("home_to_work", nullToEmpty2(homeToWork));
                jsonObject.put("home_to_work_alert", nullToEmpty2(homeToWorkAlert));
                jsonObject.put("work_to_home", nullToEmpty2(workToHome));
                jsonObject.put("work_to_home_alert", nullToEmpty2(workToHomeAlert));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return jsonObject;
        }

        @Override
        public final void fromJsonPacket(JSONObject jsonObject) throws JSONException {
            action = jsonObject.has("action") ? jsonObject.getString("action") : null;
            homeToWork = jsonObject.has("home_to_work") ? jsonObject.getString("home_to_work") : null;
            homeToWorkAlert = jsonObject.has("home_to_work_alert") ? jsonObject.getString("home_to_work_alert") : null;
            workToHome = jsonObject.has("work_to_home") ? jsonObject.getString("work_to_home") : null;
            workToHomeAlert = jsonObject.has("work_to_home_alert") ? jsonObject.getString("work_to_home_alert") : null;
        }

        @Override
        public final String buildVerboseJson() {
            return EventType.COMMUTE_ALERT_SETUP.name();
        }

        @Override
        public final String buildCompactJson() {
            return AnalyticsEventName.CommuteAlertSetup.name();
        }
    }

    /**
     * Logs of commute alert time dialog.
     * {
     * 		"action": "...",
     * 		"type": "...",
     * }
     */
    public static class CommuteAlertTimeLog extends UserLogEvent {
        /**
         * Both fields are always written through nullToEmpty2.
         */
        public String action;
        public String type;

        /**
         * Alias of type; copyAliasesToFields copies it there.
         */
        public String type6;

        @Override
        public void copyAliasesToFields() {
            // A non-null type6 overwrites type; a null alias leaves type alone.
            if (type6 != null)
                type = type6;
        }

        @Override
        public JSONObject toJsonPacket() {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("action", nullToEmpty2(action));
                jsonObject.put("type", nullToEmpty2(type));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return jsonObject;
        }

        @Override
        public final void fromJsonPacket(JSONObject jsonObject) throws JSONException {
            action = jsonObject.has("action") ? jsonObject.getString("action") : null;
            type = jsonObject.has("type") ? jsonObject.getString("type") : null;
        }

        @Override
        public final String buildVerboseJson() {
            return EventType.COMMUTE_ALERT_TIME.name();
        }

        @Override
        public final String buildCompactJson() {
            return AnalyticsEventName.CommuteAlertTime.name();
        }

    }

    /**
     * <code>ConfirmAction</code> defines the confirm activity info.
     *
     */
    public enum ConfirmAction {

    	/**
    	 * <code>CLICK</code>  means to represent the enum 
    	 * when a user selects a different option, but not confirmed yet.
    	 */
    	CLICK,

    	/**
    	 * <code>CONFIRM</code> means to represent the enum 
    	 * when choice confirmed.
    	 */
    	CONFIRM,

    	/**
    	 * <code>BACK</code> means to represent the enum 
    	 * when user chooses a different option, then backs to re-evaluate.
    	 */
    	BACK;
    }

    /**
     * Defines constants that specify an action the user may take within a problem
     * dialog, etc.
     * 
     *
     */
    public enum ContentAction {

    	/** means a user clicks a new option, but hasn't confirmed it. */
    	CLICK,

    	/** means a user select a new option in dialog. */
    	SELECT,

    	/** means a user clicks the Download button in the dialog. */
    	DOWNLOAD,

    	/**
    	 * means a user clicks the back button on the dialog instead as trying to
    	 * confirm a change.
    	 */
    	BACK,

    	/** Report of completed download of map data */
    	COMPLETED;
    }

    /**
     * Event for a chosen navigation icon; both keys are always put through nullToEmpty2 and read
     * back as null when missing.
     */
    public static class CustomNavIconLog extends UserLogEvent {
        public String action;
        public String navIcon;
        /**
         * {
         * "action":"", optional
         * "nav_icon":"" optional
         * }
         */
        @Override
        public JSONObject toJsonPacket() {
            JSONObject json = new JSONObject();
            try {
                json.put("action", nullToEmpty2(action));
                json.put("nav_icon", nullToEmpty2(navIcon));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return json;
        }
        @Override
        public final void fromJsonPacket(JSONObject json) throws JSONException {
            // A missing key resets each field to null, so reading into a reused instance keeps no
            // earlier icon.
            action = json.has("action") ? json.getString("action") : null;
            navIcon = json.has("nav_icon") ? json.getString("nav_icon") : null;
        }
        @Override
        public final String buildVerboseJson() {
            return EventType.CUSTOM_NAV_ICON.name();
        }
        @Override
        public final String buildCompactJson() {
            return AnalyticsEventName.CustomNavIcon.name();
        }
    }

    /**
     * All four fields are private, so inside this class only fromJsonPacket sets them; a fresh
     * instance writes an incident count of 0.
     */
    public static class DashboardDisplayedLog extends UserLogEvent {
        private int incidentCount;
        private String trafficSetting;
        private String cameraSetting;
        private String satelliteSetting;

        /**
         * {
         * "number_of_recommendations":0,
         * "traffic_setting":"", optional
         * "camera_setting":"", optional
         * "satellite_setting":"", optional
         * "number_of_incidents":""
         * }
         */
        @Override
        public JSONObject toJsonPacket() {
            JSONObject json = new JSONObject();
            try {
                // Always 0: no field backs this key and fromJsonPacket does not read it.
                json.put("number_of_recommendations",0);
                json.put("traffic_setting",nullToEmpty2(trafficSetting));
                json.put("camera_setting",nullToEmpty2(cameraSetting));
                json.put("satellite_setting",nullToEmpty2(satelliteSetting));
                // Sent as an int and read back with getInt, 0 when missing.
                json.put("number_of_incidents", incidentCount);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return json;
        }

        @Override
        public final void fromJsonPacket(JSONObject json) throws JSONException {
            trafficSetting = json.has("traffic_setting") ? json.getString("traffic_setting") : null;
            cameraSetting = json.has("camera_setting") ? json.getString("camera_setting") : null;
            satelliteSetting = json.has("satellite_setting") ? json.getString("satellite_setting") : null;
            incidentCount = json.has("number_of_incidents") ? json.getInt("number_of_incidents") : 0;
        }

        @Override
        public final String buildVerboseJson() {
            return EventType.DASHBOARD_DISPLAYED.name();
        }

        @Override
        public final String buildCompactJson() {
            return AnalyticsEventName.DashboardDisplayed.name();
        }
    }

    /**
     * Both fields are private and filled only by fromJsonPacket in this class; a null value is
     * written as "" without touching the field.
     */
    public static class DealSavingsTrackerLog extends LogEvent {
        private String action;
        private String savingsTracker;

        /**
         * {
         * "action": "", optional,
         * "savings_tracker": "", optional,
         * }
         */
        @Override
        public JSONObject toJsonPacket() throws JSONException {
            JSONObject json = new JSONObject();
            json.put("action", action == null ? "" : action);
            json.put("savings_tracker", savingsTracker == null ? "" : savingsTracker);
            return json;
        }

        @Override
        public final void fromJsonPacket(JSONObject json) throws JSONException {
            // A missing key gives null, which toJsonPacket sends as "".
            action = json.has("action") ? json.getString("action") : null;
            savingsTracker = json.has("savings_tracker") ? json.getString("savings_tracker") : null;
        }
    }

    /**
     * One class for two events: the constructor flag picks the favorites or recents names in both
     * name methods.
     */
    public static class DeletePersonalDataLog extends UserLogEvent {
        private boolean favorite = false;
        public SwipeAction action;
        public int listedItemCount;
        public ResultStatus status;

        /**
         * favorite is set only here, so an instance cannot switch between the two events after
         * creation.
         */
        public DeletePersonalDataLog(boolean favorite) {
            this.favorite = favorite;
        }


        @Override
        public final String buildVerboseJson() {
            // true gives "DELETE_FAVORITE" and false gives "DELETE_RECENT".
            return favorite ? EventType.DELETE_FAVORITE.name() : EventType.DELETE_RECENT.name();
        }

        @Override
        public final String buildCompactJson() {
            return favorite ? AnalyticsEventName.DeleteFavorite.name() : AnalyticsEventName.DeleteRecent.name();
        }

        /**
         * {
         * "action":"", optional
         * "number_of_listed_items":"", optional
         * "status": "", optional
         * }
         */
        @Override
        public JSONObject toJsonPacket() throws JSONException {
            JSONObject json = new JSONObject();
            if (action != null) {
                json.put("action", action.toString());
            } else {
                json.put("action", "");
            }
            // Always sent, 0 when unset.
            json.put("number_of_listed_items", listedItemCount);
            // status is left out when null and written with toString otherwise.
            if (status != null) {
                json.put("status", status.toString());
            }
            return json;
        }

        @Override
        public final void fromJsonPacket(JSONObject json) throws JSONException {
            // A null packet returns at once, leaving every field unchanged.
            if (json == null) {
                return;
            }
            // SwipeAction.valueOf and ResultStatus.valueOf throw IllegalArgumentException for any
            // string that names no constant.
            action = json.has("action") ? SwipeAction.valueOf(json.getString("action")) : null;
            listedItemCount = json.has("number_of_listed_items") ? json.getInt("number_of_listed_items") : 0;
            status = json.has("status") ? ResultStatus.valueOf(json.getString("status")) : null;
        }
    }

    /**
     * <code>DestinationType</code> defines the type of destination of driving to home or work.
     *
     */
    public enum DestinationType {

    	/** it means profile. */
    	PROFILE,

    	/** it means route. */
    	ROUTE;

    }

    /**
     * Event for a double-tap zoom, with the screen, zoom level and map centre.
     */
    public static class DoubleTapZoomLog extends UserLogEvent {
        public String displayScreen;
        public float zoomLevel;
        public double centroidLon;
        public double centroidLat;
        /**
         * {
         * "display_screen": "", optional
         * "zoom_level":"", optional
         * "centroid_lat":"", optional
         * "centroid_lon":"" optional
         * }
         */
        @Override
        public JSONObject toJsonPacket() {
            JSONObject json = new JSONObject();
            try {
                // The float and both doubles are put as numbers; a NaN or infinite value makes put
                // throw, so the keys after it are skipped.
                json.put("display_screen", nullToEmpty2(displayScreen));
                json.put("zoom_level", zoomLevel);
                json.put("centroid_lat", centroidLat);
                json.put("centroid_lon", centroidLon);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return json;
        }
        @Override
        public final void fromJsonPacket(JSONObject json) throws JSONException {
            displayScreen = json.has("display_screen") ? json.getString("display_screen") : null;
            // Read with getInt and cast back to float, so a logged 14.7 reads as 14.0; -1 when
            // missing.
            zoomLevel = json.has("zoom_level") ? (float) json.getInt("zoom_level") : -1;
            centroidLat = json.has("centroid_lat") ? json.getDouble("centroid_lat") : -1;
            centroidLon = json.has("centroid_lon") ? json.getDouble("centroid_lon") : -1;
        }
        @Override
        public final String buildVerboseJson() {
            return EventType.DOUBLE_TAP_ZOOM.name();
        }
        @Override
        public final String buildCompactJson() {
            return AnalyticsEventName.DoubleTapZoom.name();
        }
    }

    /**
     * Event for a map download, with the action always written and region and status only when
     * they hold text.
     */
    public static class DownloadMapLog extends UserLogEvent {
        public String action;
        public String region;
        public String status;
        /**
         * {
         * "action":"", optional
         * "region":"" optional
         * "status":"" optional
         * }
         */
        @Override
        public JSONObject toJsonPacket() {
            JSONObject json = new JSONObject();
            try {
                json.put("action", nullToEmpty2(action));
                // With only action set, the packet has just the "action" key.
                if (region != null && !region.isEmpty()) {
                    json.put("region", region);
                }
                if (status != null && !status.isEmpty()) {
                    json.put("status", status);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return json;
        }
        @Override
        public final void fromJsonPacket(JSONObject json) throws JSONException {
            // A missing key resets each field to null.
            action = json.has("action") ? json.getString("action") : null;
            region = json.has("region") ? json.getString("region") : null;
            status = json.has("status") ? json.getString("status") : null;
        }
        @Override
        public final String buildVerboseJson() {
            return EventType.DOWNLOAD_MAP.name();
        }
        @Override
        public final String buildCompactJson() {
            return AnalyticsEventName.DownloadMap.name();
        }
    }

    /**
     * Event for editing a saved location; both keys are always written through nullToEmpty2.
     */
    public static class EditPersistentLocationLog extends UserLogEvent {
        public String action;
        public String type;

        /**
         * Alias of type; copyAliasesToFields copies it there.
         */
        public String type7;

        @Override
        public void copyAliasesToFields() {
            // A non-null type7 overwrites type; a null alias leaves type alone.
            if (type7 != null)
                type = type7;
        }
        /**
         * {
         * "action":"", optional
         * "type":"" optional
         * }
         */
        @Override
        public JSONObject toJsonPacket() {
            JSONObject json = new JSONObject();
            try {
                json.put("action", nullToEmpty2(action));
                json.put("type", nullToEmpty2(type));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return json;
        }
        @Override
        public final void fromJsonPacket(JSONObject json) throws JSONException {
            action = json.has("action") ? json.getString("action") : null;
            type = json.has("type") ? json.getString("type") : null;
        }
        @Override
        public final String buildVerboseJson() {
            return EventType.EDIT_PERSISTENT_LOCATION.name();
        }
        @Override
        public final String buildCompactJson() {
            return AnalyticsEventName.EditPersistentLocation.name();
        }
    }

    /**
     * Event for calling an entity; action, distance, category and is_sponsored are always written,
     * the three ids only when they hold text.
     */
    public static class EntityCallLog extends UserLogEvent {
        public String action;
        /**
         * Primitive, so always sent, 0.0 when unset.
         */
        public double distance;
        public String category;
        /**
         * Private, so inside this class only fromJsonPacket assigns it; written as "category_id"
         * only when non-empty.
         */
        private String categoryId;
        public String entityId;
        public String searchId;
        /**
         * Written as a boolean "is_sponsored" on every call.
         */
        public boolean sponsored;

        /**
         * {
         * "action":"", optional
         * "distance": "",  optional
         * "category": "",  optional
         * "category_id": "", optional
         * "is_sponsored": true/false, optional
         * "entity_id": "", optional
         * "search_id": "", optional
         * }
         */

        @Override
        public JSONObject toJsonPacket() {
            JSONObject json = new JSONObject();
            try {
                json.put("action", nullToEmpty2(action));
                json.put("distance",distance);
                json.put("category", nullToEmpty2(category));
                json.put("is_sponsored",sponsored);

                // TextUtils.isEmpty guards null and "", so an unset id leaves the key out rather
                // than writing JSON null.
                if(!TextUtils.isEmpty(entityId)) {
                    if (entityId.contains("\n")) {
                        entityId = entityId.replace("\n", "");
                    }
                    json.put("entity_id", entityId);
                }


                if(!TextUtils.isEmpty(categoryId)) {
                    json.put("category_id", categoryId);
                }

                if(!TextUtils.isEmpty(searchId)) {
                    json.put("search_id", searchId);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return json;
        }

        @Override
        public final void fromJsonPacket(JSONObject json) throws JSONException {
            action = json.has("action") ? json.getString("action") : null;
            category = json.has("category") ? json.getString("category") : null;
            // getBoolean accepts a boolean or the strings "true" and "false" in any case; anything
            // else throws JSONException.
            sponsored = json.has("is_sponsored") ? json.getBoolean("is_sponsored") : false;
            distance = json.has("distance") ? json.getDouble("distance") : 0;
            entityId = json.has("entity_id") ? json.getString("entity_id") : null;
            categoryId = json.has("category_id") ? json.getString("category_id") : null;
            searchId = json.has("search_id") ? json.getString("search_id") : null;
        }

        @Override
        public final String buildVerboseJson() {
            return EventType.ENTITY_CALL.name();
        }

        @Override
        public final String buildCompactJson() {
            return AnalyticsEventName.EntityCall.name();
        }
    }

    /**
     * Event for feedback on an entity; only is_sponsored and action are always present, every
     * other key only when it holds a value.
     */
    public static class EntityFeedbackLog extends LogEvent {
        public String action;
        public String description;
        /**
         * Boxed so that null can mean unset and leave "distance" out.
         */
        public Double distance;
        public String category;
        public String categoryId;
        public String notes;
        public String searchId;
        public boolean sponsored;
        public String entityId;
        public String status;

        /**
         * {
         * "action":"", optional
         * "description": "",  optional
         * "distance": "",  optional
         * "category": "",  optional
         * "category_id": "", optional
         * "is_sponsored": "", optional
         * "notes": "", optional
         * "search_id": "", optional
         * "entity_id": "", optional
         * "status": "", optional
         * }
         */

        @Override
        public final void fromJsonPacket(JSONObject json) {
        }

        @Override
        public JSONObject toJsonPacket() throws JSONException {
            JSONObject json = new JSONObject();

            // A null or empty action becomes JSON null, unlike AppFeedbackLog, which sends "".
            if (TextUtils.isEmpty(action)) {
                json.put("action", JSONObject.NULL);
            } else {
                json.put("action", action);
            }

            if (description != null && description.length() > 0) {
                json.put("description", description);
            }

            if (notes != null && notes.length() > 0) {
                json.put("notes", notes);
            }

            if (entityId != null && entityId.length() > 0) {
                if (entityId.contains("\n")) {
                    entityId = entityId.replace("\n", "");
                }
                json.put("entity_id", entityId);
            }

            if (distance != null) {
                // doubleValue unboxes; a NaN or infinite distance makes put throw JSONException to
                // the caller.
                json.put("distance", distance.doubleValue());
            }


            if (categoryId != null && categoryId.length() > 0) {
                json.put("category_id", categoryId);
            }

            if (category != null && category.length() > 0) {
                json.put("category", category);
            }

            // Always sent, false when unset.
            json.put("is_sponsored", sponsored);

            if (searchId != null && searchId.length() > 0) {
                json.put("search_id", searchId);
            }

            if (status != null && status.length() > 0) {
                json.put("status", status);
            }

            return json;
        }
    }

    /**
     * Event for exploring a category; action is always present, the category, id and display only
     * when they hold text.
     */
    public static class ExploreCategoryLog extends UserLogEvent {
        public UserAction action;
        public String category;
        public String categoryId;
        public String display;
        @Override
        public final String buildVerboseJson() {
            return EventType.EXPLORE_CATEGORY.name();
        }
        @Override
        public final String buildCompactJson() {
            return AnalyticsEventName.ExploreCategory.name();
        }
        /**
         * {
         * "action":"", optional
         * "category": "", optional
         * "category_id": "", optional
         * "display": "" optional
         * }
         */
        @Override
        public JSONObject toJsonPacket() throws JSONException {
            JSONObject json = new JSONObject();
            // Uses action.name(), and fromJsonPacket reads it with UserAction.valueOf, so the
            // constant name round-trips; a null action is sent as "".
            if (action != null) {
                json.put("action", action.name());
            } else {
                json.put("action", "");
            }
            // category_id is put before category; both are skipped when null or empty.
            if (categoryId != null && !categoryId.isEmpty()) {
                json.put("category_id", categoryId);
            }
            if (category != null && !category.isEmpty()) {
                json.put("category", category);
            }
            if (display != null && !display.isEmpty()) {
                json.put("display", display);
            }
            return json;
        }
        @Override
        public final void fromJsonPacket(JSONObject json) throws JSONException {
            // UserAction.valueOf throws IllegalArgumentException for a string that names no
            // constant, including the "" sent for a null action.
            action = json.has("action") ? UserAction.valueOf(json.getString("action")) : null;
            category = json.has("category") ? json.getString("category") : null;
            categoryId = json.has("category_id") ? json.getString("category_id") : null;
            display = json.has("display") ? json.getString("display") : null;
        }
    }

    /**
     * <code>FeedbackPromptAction</code> defines the callback action of feedback.
     *
     */
    public enum FeedbackPromptAction {

        /** when a user clicks YES button in feedback popup screen. */
        YES,

        /** when a user postpones the feedback popup screen. */
        LATER,

        /** when a user clicks NO thanks button in feedback popup screen,
         * the feedback popup screen  will not pop up again. */
        NO,

        /** when a user clicks thumb down button in rate popup screen. */
        NEEDS_IMPROVEMENT,

        /** a user clicks in the feedback flow. */
        CLICK;
    }

    /**
     * Event for centring the map on the current location, with screen, zoom level and map style.
     */
    public static class FocusCurrLocationLog extends UserLogEvent {
        public String displayScreen;
        public float zoomLevel;
        public String mapStyle;
        /**
         * {
         * "display_screen": "", optional
         * "zoom_level":"", optional
         * "map_style":""
         * }
         */
        @Override
        public JSONObject toJsonPacket() {
            JSONObject json = new JSONObject();
            try {
                json.put("display_screen", nullToEmpty2(displayScreen));
                json.put("zoom_level", zoomLevel);
                // mapStyle is put as it is; Android's JSONObject.put removes the key for a null
                // value, so an unset style leaves "map_style" out.
                json.put("map_style", mapStyle);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return json;
        }
        @Override
        public final void fromJsonPacket(JSONObject json) throws JSONException {
            displayScreen = json.has("display_screen") ? json.getString("display_screen") : null;
            // Read with getInt, so a logged 12.5 comes back as 12.0; -1 when missing.
            zoomLevel = json.has("zoom_level") ? (float) json.getInt("zoom_level") : -1;
            // A missing style gives "" here, not null.
            mapStyle = json.has("map_style") ? json.getString("map_style") : "";
        }
        @Override
        public final String buildVerboseJson() {
            return EventType.FOCUS_CURR_LOCATION.name();
        }
        @Override
        public final String buildCompactJson() {
            return AnalyticsEventName.FocusCurrLocation.name();
        }
    }

    /**
     * Event for the end of a follow-me session; both keys are written only when they hold text.
     */
    public static class FollowMeEnd extends LogEvent{
        public String followMeStartId;
        public String trigger;
        @SuppressWarnings("unused")
        @Override
        public final void fromJsonPacket(JSONObject packetJson) throws JSONException {
            // Only keys that are present change a field; a missing key keeps the current value
            // instead of resetting it to null.
            if(packetJson.has("follow_me_start_id")) {
                followMeStartId = packetJson.getString("follow_me_start_id");
            }
            if(packetJson.has("trigger")) {
                trigger = packetJson.getString("trigger");
            }
        }
        /**
         * @return the packet represented as a json object
         */
        @Override
        public JSONObject toJsonPacket() throws JSONException {
            JSONObject json = new JSONObject();
            // An empty packet, {}, is possible when both fields are null or empty.
            if(!TextUtils.isEmpty(followMeStartId)) {
                json.put("follow_me_start_id",followMeStartId);
            }
            if(!TextUtils.isEmpty(trigger)) {
                json.put("trigger",trigger);
            }
            return json;
        }
    }

    /**
     * Carries the same "follow_me_start_id" key that FollowMeEnd writes, so both events can hold
     * one id.
     */
    public static class FollowMeStart extends LogEvent{
        public String followMeStartId;
        @SuppressWarnings("unused")
        @Override
        public final void fromJsonPacket(JSONObject packetJson) throws JSONException {
            // A missing key keeps the current id.
            if(packetJson.has("follow_me_start_id")) {
                followMeStartId = packetJson.getString("follow_me_start_id");
            }
        }
        /**
         * {
         * "follow_me_start_id":"", optional
         * }
         */
        @Override
        public JSONObject toJsonPacket() throws JSONException {
            JSONObject json = new JSONObject();
            if(!TextUtils.isEmpty(followMeStartId)) {
                json.put("follow_me_start_id",followMeStartId);
            }
            return json;
        }
    }

    /**
     * Event for the first-run splash screen; a null action is sent as "" while the field stays
     * null.
     */
    public static class FtueSplashScreenLog extends LogEvent {
        public String action;

        /**
         * {
         * "action": "", optional,
         * }
         */
        @Override
        public JSONObject toJsonPacket() throws JSONException {
            JSONObject json = new JSONObject();
            json.put("action", action == null ? "" : action);
            return json;
        }

        @Override
        public final void fromJsonPacket(JSONObject json) throws JSONException {
            action = json.has("action") ? json.getString("action") : null;
        }
    }

    /**
     * Event whose names are MORE_FROM_CARRIER and MoreFromCarrier rather than names built from the
     * class name.
     */
    public static class FusionLinkLog extends UserLogEvent {
        public String action;
        /**
         * {
         * "action":"" optional
         * }
         */
        @Override
        public JSONObject toJsonPacket() {
            JSONObject json = new JSONObject();
            try {
                // The only key of this event, always put through nullToEmpty2.
                json.put("action", nullToEmpty2(action));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return json;
        }
        @Override
        public final void fromJsonPacket(JSONObject json) throws JSONException {
            action = json.has("action") ? json.getString("action") : null;
        }
        @Override
        public final String buildVerboseJson() {
            return EventType.MORE_FROM_CARRIER.name();
        }
        @Override
        public final String buildCompactJson() {
            return AnalyticsEventName.MoreFromCarrier.name();
        }
    }

    /**
     * Both fields are private and fromJsonPacket is empty, so no code in this class gives them any
     * value other than the "" set in toJsonPacket.
     */
    public static class GasGradeLog extends LogEvent {
        private String action;
        private String type;

        /**
         * {
         * "action":"", optional
         * "type":"" optional
         * }
         */
        @SuppressWarnings("unused")
        @Override
        public final void fromJsonPacket(JSONObject packetJson) {
        }

        @Override
        public JSONObject toJsonPacket() throws JSONException {
            JSONObject json = new JSONObject();

            // Null is replaced in the field itself, so after one call both fields hold "".
            if (action == null) {
                action = "";
            }
            json.put("action", action);

            if (type == null) {
                type = "";
            }
            json.put("type", type);

            return json;
        }
    }

    /**
     * Defines constants that specify the "type" of app launch.
     * 
     *
     */
    public enum LaunchType {

    	/** means FTUE launch */
    	FTUE,
    	/** means subsequent launch */
    	SUBSEQUENT,
    	/** means foreground launch */
    	FOREGROUND;

    }

    /**
     * Only action is always written; each of the ten settings after it appears only when it holds
     * text.
     */
    public static class MapAndNavLog extends UserLogEvent {
        public String action;
        /**
         * Private, like cameraSetting, satelliteSetting and laneAssist, so inside this class only
         * fromJsonPacket sets them.
         */
        private String trafficSetting;
        private String cameraSetting;
        private String satelliteSetting;
        public String region;
        public String units;
        public String mode;
        public String mapColor;
        public String mapStyle;
        public String backlight;
        private String laneAssist;
        /**
         * {
         * "action":"", optional
         * "traffic_setting":"", optional
         * "camera_setting":"", optional
         * "satellite_setting":"", optional
         * "region": "", optional
         * "units": "", optional
         * "mode": "", optional
         * "map_color": "", optional
         * "map_style": "", optional
         * "backlight": "", optional
         * "lane_assist": "", optional
         * }
         */
        @Override
        public JSONObject toJsonPacket() {
            JSONObject json = new JSONObject();
            try {

                json.put("action", nullToEmpty2(action));

                // With only region "US" and units "MILES" set, the packet has three keys: action,
                // region and units.
                if (trafficSetting != null && !trafficSetting.isEmpty()) {
                    json.put("traffic_setting", trafficSetting);
                }

                if (cameraSetting != null && !cameraSetting.isEmpty()) {
                    json.put("camera_setting", cameraSetting);
                }

                if (satelliteSetting != null && !satelliteSetting.isEmpty()) {
                    json.put("satellite_setting", satelliteSetting);
                }

                if (region != null && !region.isEmpty()) {
                    json.put("region", region);
                }

                if (units != null && !units.isEmpty()) {
                    json.put("units", units);
                }

                if (mode != null && !mode.isEmpty()) {
                    json.put("mode", mode);
                }

                if (mapColor != null && !mapColor.isEmpty()) {
                    json.put("map_color", mapColor);
                }

                if (mapStyle != null && !mapStyle.isEmpty()) {
                    json.put("map_style", mapStyle);
                }

                if (backlight != null && !backlight.isEmpty()) {
                    json.put("backlight", backlight);
                }

                if (laneAssist != null && !laneAssist.isEmpty()) {
                    json.put("lane_assist", laneAssist);
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
            return json;
        }

        @Override
        public final void fromJsonPacket(JSONObject json) throws JSONException {
            // A missing key resets each field to null, so a read restores unset settings as null.
            action = json.has("action") ? json.getString("action") : null;
            trafficSetting = json.has("traffic_setting") ? json.getString("traffic_setting") : null;
            cameraSetting = json.has("camera_setting") ? json.getString("camera_setting") : null;
            satelliteSetting = json.has("satellite_setting") ? json.getString("satellite_setting") : null;
            region = json.has("region") ? json.getString("region") : null;
            units = json.has("units") ? json.getString("units") : null;
            mode = json.has("mode") ? json.getString("mode") : null;
            mapColor = json.has("map_color") ? json.getString("map_color") : null;
            mapStyle = json.has("map_style") ? json.getString("map_style") : null;
            backlight = json.has("backlight") ? json.getString("backlight") : null;
            laneAssist = json.has("lane_assist") ? json.getString("lane_assist") : null;

        }
        @Override
        public final String buildVerboseJson() {
            return EventType.MAP_AND_NAV.name();
        }
        @Override
        public final String buildCompactJson() {
            return AnalyticsEventName.MapAndNav.name();
        }
    }

    /**
     * Event for a map-attributes shortcut, with action, type and screen.
     */
    public static class MapAttributesShortcutLog extends UserLogEvent {
        public String action;
        public String type;

        /**
         * Alias of type; copyAliasesToFields copies it there.
         */
        public String type9;

        @Override
        public void copyAliasesToFields() {
            // A non-null type9 overwrites type; a null alias leaves type alone.
            if (type9 != null)
                type = type9;
        }
        public String displayScreen;

        /**
         * {
         * "action":"", optional
         * "type": "" optional
         * "display_screen": "" optional
         * }
         */
        @Override
        public JSONObject toJsonPacket() {
            JSONObject json = new JSONObject();
            try {
                json.put("action", nullToEmpty2(action));
                json.put("display_screen", nullToEmpty2(displayScreen));
                // type is left out only when null; an empty type is still sent as "type": "".
                if (type != null) {
                    json.put("type", type);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return json;
        }
        @Override
        public final void fromJsonPacket(JSONObject json) throws JSONException {
            // A missing key gives null, so a packet without "type" leaves type null and out of the
            // next write.
            action = json.has("action") ? json.getString("action") : null;
            type = json.has("type") ? json.getString("type") : null;
            displayScreen = json.has("display_screen") ? json.getString("display_screen") : null;
        }
        @Override
        public final String buildVerboseJson() {
            return EventType.MAP_ATTRIBUTES_SHORTCUT.name();
        }

        @Override
        public final String buildCompactJson() {
            return AnalyticsEventName.MapAttributesShortcut.name();
        }
    }

    /**
     * Defines constants that specify the features on map that encompasses icons
     * like traffic incidents, traffic cameras, etc.
     * 
     *
     */
    public enum MapFeatureType {

    	/** Map marker representing traffic incident */
    	TRAFFIC_INCIDENT_ALERT,

    	/** Map marker representing traffic camera */
    	TRAFFIC_CAMERA_ALERT,

    	/** Map type: satellite map */
    	SATELLITE_MAP_VIEW;

    }

    /**
     * Event for switching between map and list; all four keys are written on every call.
     */
    public static class MapListToggleLog extends UserLogEvent {
        public String action;
        public boolean sponsored;
        public String display;
        public String searchId;

        /**
         * {
         * "action":"", optional
         * "is_sponsored": "", optional
         * "display": "", optional
         * "search_id": "", optional
         * }
         */

        @Override
        public JSONObject toJsonPacket() {
            JSONObject json = new JSONObject();
            try {
                json.put("action", nullToEmpty2(action));
                json.put("display", nullToEmpty2(display));
                // Always sent as a boolean, false when unset, and read back with getBoolean.
                json.put("is_sponsored", sponsored);
                json.put("search_id", nullToEmpty2(searchId));


            } catch (JSONException e) {
                e.printStackTrace();
            }
            return json;
        }

        @Override
        public final void fromJsonPacket(JSONObject json) throws JSONException {
            action = json.has("action") ? json.getString("action") : null;
            display = json.has("display") ? json.getString("display") : null;
            searchId = json.has("search_id") ? json.getString("search_id") : null;
            // A missing key gives false.
            sponsored = json.has("is_sponsored") ? json.getBoolean("is_sponsored") : false;
        }

        @Override
        public final String buildVerboseJson() {
            return EventType.MAP_LIST_TOGGLE.name();
        }

        @Override
        public final String buildCompactJson() {
            return AnalyticsEventName.MapListToggle.name();
        }
    }

    /**
     * Event for a map style dimension change; both keys are always put through nullToEmpty2.
     */
    public static class MapStyleDimensionLog extends UserLogEvent {
        public String displayScreen;
        public String action;
        /**
         * {
         * "display_screen":"", optional
         * "action": "" optional
         * }
         */
        @Override
        public JSONObject toJsonPacket() {
            JSONObject json = new JSONObject();
            try {
                json.put("display_screen", nullToEmpty2(displayScreen));
                json.put("action", nullToEmpty2(action));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return json;
        }
        @Override
        public final void fromJsonPacket(JSONObject json) throws JSONException {
            // A missing key resets each field to null.
            displayScreen = json.has("display_screen") ? json.getString("display_screen") : null;
            action = json.has("action") ? json.getString("action") : null;
        }
        @Override
        public final String buildVerboseJson() {
            return EventType.MAP_STYLE_DIMENSION.name();
        }

        @Override
        public final String buildCompactJson() {
            return AnalyticsEventName.MapStyleDimension.name();
        }
    }

    /**
     * Defines which mode of map view that the user was in.
     * 
     *
     */
    public enum MapViewMode {

    	/** Mode of user is 2D */
    	Type_2D("2D"),

    	/** Mode of user is 3D */
    	Type_3D("3D");

    	/**
    	 * Label returned by toString; name() still gives Type_2D or Type_3D, so valueOf("2D")
    	 * throws while valueOf("Type_2D") works.
    	 */
    	private final String label;

    	/**
    	 * Constructor with a param.
    	 * 
    	 * @param label
    	 *            the label when the enum object is initialized.
    	 */
    	MapViewMode(String label) {
    		// Each constant passes its display text here, e.g. Type_3D gets "3D".
    		this.label = label;
    	}

    	/**
    	 * Get the type string.
    	 * 
    	 * @return type string
    	 */
    	@Override
    	public final String toString() {
    		// Overrides the enum toString, so toString() and string concatenation give "2D" or
    		// "3D" instead of the constant name.
    		return label;
    	}
    }

    /**
     * Defines constants that specify the action that a user performed to mute or
     * un-mute the audible announcements.
     * 
     *
     */
    public enum MuteAction {

    	/** It is a mute action. */
    	MUTE,

    	/** It is a unmute action. */
    	UNMUTE;

    }

    /**
     * Event for muting or unmuting voice guidance during navigation, with action and nav id always
     * present as strings.
     */
    public static class MuteVoiceLog extends LogEvent {
      public String action;
      public String navId;

      /**
       * Fields start null; toJsonPacket turns them into "" on first use.
       */
      public MuteVoiceLog() {
      }

      @Override
      public JSONObject toJsonPacket() throws JSONException {
        JSONObject event = new JSONObject();

        // Stores "" back into the field, so the instance holds "" after serialising.
        if (action == null) {
          action = "";
        }
        event.put("action", action);

        if (navId == null) {
          navId = "";
        }
        event.put("nav_id", navId);

        return event;
      }

      @Override
      public final void fromJsonPacket(JSONObject jsonPacket) throws JSONException {
        action = jsonPacket.has("action") ? jsonPacket.getString("action") : null;
        navId = jsonPacket.has("nav_id") ? jsonPacket.getString("nav_id") : null;
      }
    }

    /**
     * Event for the navigation direction list; all three keys are always present as strings.
     */
    public static class NavDirectionListLog extends LogEvent {
      public String action;
      public String routeId;
      public String navId;

      public NavDirectionListLog() {
      }

      @Override
      public JSONObject toJsonPacket() throws JSONException {
        JSONObject event = new JSONObject();

        // Each null field is replaced by "" in place before being put.
        if (action == null) {
          action = "";
        }
        event.put("action", action);

        if (routeId == null) {
          routeId = "";
        }
        event.put("route_id", routeId);

        if (navId == null) {
          navId = "";
        }
        event.put("nav_id", navId);

        return event;
      }

      @Override
      public final void fromJsonPacket(JSONObject jsonPacket) throws JSONException {
        // A missing key gives null, which the next write turns into "".
        action = jsonPacket.has("action") ? jsonPacket.getString("action") : null;
        routeId = jsonPacket.has("route_id") ? jsonPacket.getString("route_id") : null;
        navId = jsonPacket.has("nav_id") ? jsonPacket.getString("nav_id") : null;
      }
    }

    /**
     * Event for the end of navigation, with cause, distance, duration and route ids.
     */
    public static class NavEndLog extends LogEvent {
      public String causedBy;

      /**
       * Primitive, like duration, so both are always sent, 0.0 when unset; a NaN value makes put
       * throw.
       */
      public double distance;

      public double duration;

      public String routeId;

      public String parentRouteId;

      public NavEndLog() {
      }

      @Override
      public JSONObject toJsonPacket() throws JSONException {
        JSONObject event = new JSONObject();

        // Null cause and ids are stored back as "", so every key is present as a string.
        if (causedBy == null) {
          causedBy = "";
        }
        event.put("caused_by", causedBy);

        event.put("distance", distance);

        event.put("duration", duration);

        if (routeId == null) {
          routeId = "";
        }
        event.put("route_id", routeId);

        if (parentRouteId == null) {
          parentRouteId = "";
        }
        event.put("parent_route_id", parentRouteId);

        return event;
      }

      @Override
      public final void fromJsonPacket(JSONObject jsonPacket) throws JSONException {
        causedBy = jsonPacket.has("caused_by") ? jsonPacket.getString("caused_by") : null;
        // Missing numbers read as 0 and missing strings as null.
        distance = jsonPacket.has("distance") ? jsonPacket.getDouble("distance") : 0;
        duration = jsonPacket.has("duration") ? jsonPacket.getDouble("duration") : 0;
        routeId = jsonPacket.has("route_id") ? jsonPacket.getString("route_id") : null;
        parentRouteId = jsonPacket.has("parent_route_id") ?
          jsonPacket.getString("parent_route_id") : null;
      }
    }

    /**
     * Event for the start of navigation, with origin, destination, distance, duration and route
     * ids.
     */
    public static class NavStartLog extends LogEvent {
      public double destLat;
      public double destLon;

      public double distance;

      public double duration;

      public String routeId;

      public String parentRouteId;

      public double originLat;
      public double originLon;

      public NavStartLog() {
      }

      @Override
      public JSONObject toJsonPacket() throws JSONException {
        JSONObject event = new JSONObject();

        // Coordinates are always sent, 0.0 when unset, and a packet without them reads back as 0.0
        // as well.
        event.put("dest_lat", destLat);

        event.put("dest_lon", destLon);

        event.put("distance", distance);

        event.put("duration", duration);

        // route_id is sent as "" when null, and the field keeps "".
        if (routeId == null) {
          routeId = "";
        }
        event.put("route_id", routeId);

        // parent_route_id becomes JSON null when null or empty, while route_id in the same case is
        // sent as "".
        if (!TextUtils.isEmpty(parentRouteId)) {
          event.put("parent_route_id", parentRouteId);
        } else {
          event.put("parent_route_id", JSONObject.NULL);
        }

        event.put("origin_lat", originLat);

        event.put("origin_lon", originLon);

        return event;
      }

      @Override
      public final void fromJsonPacket(JSONObject jsonPacket) throws JSONException {
        destLat = jsonPacket.has("dest_lat") ? jsonPacket.getDouble("dest_lat") : 0;

        destLon = jsonPacket.has("dest_lon") ? jsonPacket.getDouble("dest_lon") : 0;

        distance = jsonPacket.has("distance") ? jsonPacket.getDouble("distance") : 0;

        duration = jsonPacket.has("duration") ? jsonPacket.getDouble("duration") : 0;

        routeId = jsonPacket.has("route_id") ? jsonPacket.getString("route_id") : null;

        // A missing key gives null for the parent route id.
        parentRouteId = jsonPacket.has("parent_route_id") ?
          jsonPacket.getString("parent_route_id") : null;

        originLat = jsonPacket.has("origin_lat") ? jsonPacket.getDouble("origin_lat") : 0;
        originLon = jsonPacket.has("origin_lon") ? jsonPacket.getDouble("origin_lon") : 0;
      }
    }

    /**
     * Defines constants that specify the way that navigation was ended.
     * 
     *
     */
    public enum NavigationEndType {

    	/** It means user exits. */
    	EXIT,

    	/** It means user arrived in the destination of a trip. */
    	ARRIVAL,

    	/** It means stop trip. */
    	STOP;

    }

    /**
     * Defines constants that specify the on-off state of some feature.
     * 
     *
     */
    public enum OnOffState {

    	/** constant indicate the state of "on".*/
    	ON, 
    	/** constant indicate the state of "off".*/
    	OFF;

    }

    /**
     * Event for opening a category during navigation; action and nav id are always present,
     * category id and category only when they hold text.
     */
    public static class OpenDTSLog extends LogEvent {
      public String action;
      public String categoryId;
      public String category;
      public String navId;

      public OpenDTSLog() {
      }

      @Override
      public JSONObject toJsonPacket() throws JSONException {
        JSONObject event = new JSONObject();

        if (action == null) {
          action = "";
        }
        event.put("action", action);

        // A null or empty category id leaves the key out.
        if (categoryId != null && categoryId.length() > 0) {
          event.put("category_id", categoryId);
        }

        if (category != null && category.length() > 0) {
          event.put("category", category);
        }

        if (navId == null) {
          navId = "";
        }
        event.put("nav_id", navId);

        return event;
      }

      @Override
      public final void fromJsonPacket(JSONObject jsonPacket) throws JSONException {
        // A missing key resets each field to null.
        action = jsonPacket.has("action") ? jsonPacket.getString("action") : null;
        categoryId = jsonPacket.has("category_id") ? jsonPacket.getString("category_id") : null;
        category = jsonPacket.has("category") ? jsonPacket.getString("category") : null;
        navId = jsonPacket.has("nav_id") ? jsonPacket.getString("nav_id") : null;
      }
    }

    /**
     * Event for opening an external link; action and type are each written as text or as JSON
     * null.
     */
    public static class OpenExternalLinkLog extends UserLogEvent {
      public String action;
      public String type;

      /**
       * Alias of type; copyAliasesToFields copies it there.
       */
      public String type10;

      @Override
      public void copyAliasesToFields() {
          // A non-null type10 overwrites type; a null alias leaves type alone.
          if (type10 != null)
              type = type10;
      }

      public OpenExternalLinkLog() {
      }

      @Override
      public JSONObject toJsonPacket() {
        JSONObject event = new JSONObject();

        try {
          // A null or empty action gives JSON null; only a non-empty one reaches nullToEmpty2.
          if (TextUtils.isEmpty(action)) {
            event.put("action", JSONObject.NULL);
          } else {
            event.put("action", nullToEmpty2(action));
          }

          // The same rule for type: null or "" becomes JSON null.
          if (TextUtils.isEmpty(type)) {
            event.put("type", JSONObject.NULL);
          } else {
            event.put("type", type);
          }
        } catch (JSONException e) {
          e.printStackTrace();
        }
        return event;
      }

      @Override
      public final void fromJsonPacket(JSONObject jsonPacket) throws JSONException {
        action = jsonPacket.has("action") ? jsonPacket.getString("action") : null;
        type = jsonPacket.has("type") ? jsonPacket.getString("type") : null;
      }

      @Override
      public final String buildVerboseJson() {
        return EventType.OPEN_EXTERNAL_LINK.name();
      }

      @Override
      public final String buildCompactJson() {return AnalyticsEventName.OpenExternalLink.name();}
    }

    /**
     * Both fields are private, so inside this class only fromJsonPacket sets them; both are always
     * put through nullToEmpty2.
     */
    public static class OpenLanguageLog extends UserLogEvent {
      private String action;
      private String language;

      public OpenLanguageLog() {
      }

      @Override
      public JSONObject toJsonPacket() {
        JSONObject event = new JSONObject();

        try {
          event.put("action", nullToEmpty2(action));
          event.put("language", nullToEmpty2(language));
        } catch (JSONException e) {
          e.printStackTrace();
        }
        return event;
      }

      @Override
      public final void fromJsonPacket(JSONObject jsonPacket) throws JSONException {
        // A missing key resets each field to null.
        action = jsonPacket.has("action") ? jsonPacket.getString("action") : null;
        language = jsonPacket.has("language") ? jsonPacket.getString("language") : null;
      }

      @Override
      public final String buildVerboseJson() {
        return EventType.OPEN_LANGUAGE.name();
      }

      @Override
      public final String buildCompactJson() {
        return AnalyticsEventName.OpenLanguage.name();
      }
    }

    /**
     * Event for opening the search box, with a UserAction and the screen.
     */
    public static class OpenOneBoxLog extends UserLogEvent {

      public UserAction action;
      public String displayScreen;

      public OpenOneBoxLog() {
      }

      @Override
      public JSONObject toJsonPacket() throws JSONException {
        JSONObject event = new JSONObject();

        // Written with toString and read with UserAction.valueOf, so the two round-trip only while
        // toString gives the constant name; a null action is sent as "".
        if (action != null) {
          event.put("action", action.toString());
        } else {
          event.put("action", "");
        }

        // A null screen is stored back as "" before being put.
        if (displayScreen == null) {
          displayScreen = "";
        }
        event.put("display_screen", displayScreen);
        return event;
      }

      @Override
      public final void fromJsonPacket(JSONObject jsonPacket) throws JSONException {
        // A null packet leaves both fields unchanged.
        if (jsonPacket != null) {
          // valueOf throws IllegalArgumentException for a string that names no UserAction
          // constant.
          action = jsonPacket.has("action") ?
            UserAction.valueOf(jsonPacket.getString("action")) : null;
          displayScreen = jsonPacket.has("display_screen") ?
            jsonPacket.getString("display_screen") : null;
        }
      }

      @Override
      public final String buildVerboseJson() {
        return EventType.OPEN_ONEBOX.name();
      }

      @Override
      public final String buildCompactJson() {
        return AnalyticsEventName.OpenOnebox.name();
      }
    }

    /**
     * Event for opening the profile; a null action is sent as "" while the field stays null.
     */
    public static class OpenProfileLog extends LogEvent {
      public String action;

      public OpenProfileLog() {
      }

      @Override
      public JSONObject toJsonPacket() throws JSONException {
        JSONObject event = new JSONObject();

        event.put("action", action == null ? "" : action);

        return event;
      }

      @Override
      public final void fromJsonPacket(JSONObject jsonPacket) throws JSONException {
        action = jsonPacket.has("action") ? jsonPacket.getString("action") : null;
      }
    }

    /**
     * Event for the upgrade flow; action, trigger and screen are always written, four more fields
     * only when they hold text.
     */
    public static class OpenUpgradeLog extends UserLogEvent {
      public String action;
      public String trigger;
      /**
       * Private, like type, newOfferCode and causedBy, so inside this class only fromJsonPacket
       * assigns them.
       */
      private String displayScreen;
      private String type;
      private String newOfferCode;
      public String status;
      private String causedBy;

      public OpenUpgradeLog() {
      }

      @Override
      public JSONObject toJsonPacket() {
        JSONObject event = new JSONObject();

        try {
          event.put("action", nullToEmpty2(action));
          event.put("trigger", nullToEmpty2(trigger));
          event.put("display_screen", nullToEmpty2(displayScreen));

          // With type "MONTHLY" and the other optional fields unset, the packet has four keys:
          // action, trigger, display_screen and type.
          if (type != null && !type.isEmpty()) {
            event.put("type", type);
          }

          if (newOfferCode != null && !newOfferCode.isEmpty()) {
            event.put("new_offer_code", newOfferCode);
          }

          if (status != null && !status.isEmpty()) {
            event.put("status", status);
          }

          if (causedBy != null && !causedBy.isEmpty()) {
            event.put("caused_by", causedBy);
          }
        } catch (JSONException e) {
          e.printStackTrace();
        }
        return event;
      }

      @Override
      public final void fromJsonPacket(JSONObject jsonPacket) throws JSONException {
        // A missing key resets each of the seven fields to null.
        action = jsonPacket.has("action") ? jsonPacket.getString("action") : null;
        trigger = jsonPacket.has("trigger") ? jsonPacket.getString("trigger") : null;
        displayScreen = jsonPacket.has("display_screen") ? jsonPacket.getString("display_screen") : null;
        type = jsonPacket.has("type") ? jsonPacket.getString("type") : null;
        newOfferCode = jsonPacket.has("new_offer_code") ? jsonPacket.getString("new_offer_code") : null;
        status = jsonPacket.has("status") ? jsonPacket.getString("status") : null;
        causedBy = jsonPacket.has("caused_by") ? jsonPacket.getString("caused_by") : null;
      }

      @Override
      public final String buildVerboseJson() {
        return EventType.OPEN_UPGRADE.name();
      }

      @Override
      public final String buildCompactJson() {
        return AnalyticsEventName.OpenUpgrade.name();
      }
    }

    /**
     * Event for opening voice input; action and screen are always present as strings.
     */
    public static class OpenVoiceLog extends LogEvent {
      public String action;
      public String displayScreen;

      public OpenVoiceLog() {
      }

      @Override
      public JSONObject toJsonPacket() throws JSONException {
        JSONObject event = new JSONObject();

        // Each null field is stored back as "" before being put.
        if (action == null) {
          action = "";
        }
        event.put("action", action);

        if (displayScreen == null) {
          displayScreen = "";
        }
        event.put("display_screen", displayScreen);

        return event;
      }

      @Override
      public final void fromJsonPacket(JSONObject jsonPacket) throws JSONException {
        action = jsonPacket.has("action") ? jsonPacket.getString("action") : null;
        displayScreen = jsonPacket.has("display_screen") ? jsonPacket.getString("display_screen") : null;
      }
    }

    /**
     * Event for panning the map, with screen, zoom level, map centre and map style.
     */
    public static class PanMapLog extends UserLogEvent {
      public String displayScreen;

      public float zoomLevel;

      public double centroidLat;
      public double centroidLon;

      public String mapStyle;

      public PanMapLog() {
      }

      @Override
      public JSONObject toJsonPacket() {
        JSONObject event = new JSONObject();

        try {
          event.put("display_screen", nullToEmpty2(displayScreen));
          event.put("zoom_level", zoomLevel);
          event.put("centroid_lat", centroidLat);
          event.put("centroid_lon", centroidLon);
          // mapStyle is put as it is; Android's JSONObject.put removes the key for a null value,
          // so an unset style leaves "map_style" out.
          event.put("map_style", mapStyle);
        } catch (JSONException e) {
          e.printStackTrace();
        }
        return event;
      }

      @Override
      public final void fromJsonPacket(JSONObject jsonPacket) throws JSONException {
        displayScreen = jsonPacket.has("display_screen") ? jsonPacket.getString("display_screen") :
          null;

        // Read with getInt, so a float zoom such as 9.5 comes back as 9.0; -1 when missing.
        zoomLevel = jsonPacket.has("zoom_level") ? jsonPacket.getInt("zoom_level") : -1;

        centroidLat = jsonPacket.has("centroid_lat") ? jsonPacket.getDouble("centroid_lat") : -1;
        centroidLon = jsonPacket.has("centroid_lon") ? jsonPacket.getDouble("centroid_lon") : -1;

        // A missing style gives "" here, not null.
        mapStyle= jsonPacket.has("map_style") ? jsonPacket.getString("map_style") : "";
      }

      @Override
      public final String buildVerboseJson() {
        return EventType.PAN_MAP.name();
      }

      @Override
      public final String buildCompactJson() {
        return AnalyticsEventName.PanMap.name();
      }
    }

    /**
     * Defines constants that specify the action  that occurred when a user
     * performed an action on the navigation panel.
     * 
     *
     */
    public enum PanelAction {

    	/** the panel is expanded.*/
    	EXPAND,
    	/** the panel is collapsed.*/
    	COLLAPSE,
    	/** constant indicate include related item.*/
    	ON,
    	/** constant indicate exclude related item.*/
    	OFF;

    }

    /**
     * Defines constants that specify the type of partner associated with the app
     * session.
     * 
     *
     */
    public enum PartnerType {

    	/** this is anonymous user */
    	Anonymous("ANONYMOUS"),

    	/** this is ATT ptn */
    	AttPtn("ATT_PTN"),

    	/** this is USCC ptn */
    	UsccPtn("USCC_PTN");

    	/**
    	 * Text that fromString matches and toString returns, e.g. "ATT_PTN" for AttPtn.
    	 */
    	private String label;

    	/**
    	 * Constructor with a param.
    	 * 
    	 * @param label
    	 *            the label when the enum object is initialized.
    	 */
    	PartnerType(String label) {
    		// Each constant passes its label here.
    		this.label = label;
    	}

    	/**
    	 * Get the type string.
    	 * 
    	 * @return type string
    	 */
    	@Override
    	public final String toString() {
    		// Returns the label, so AttPtn prints as "ATT_PTN", not "AttPtn".
    		return this.label;
    	}

    	/**
    	 * Get the enum object by the string.
    	 * 
    	 * @param label
    	 *            the type string.
    	 * @return the enum object.
    	 */
    	public static PartnerType fromString(String label) {
    		// Matches the label case-insensitively, not the constant name: "att_ptn" gives AttPtn,
    		// while "AttPtn", null or any unknown string gives Anonymous.
    		if (label != null) {
    			for (PartnerType p : PartnerType.values()) {
    				if (label.equalsIgnoreCase(p.label)) {
    					return p;
    				}
    			}
    		}
    		// The fallback means callers always get a constant, never null.
    		return Anonymous;
    	}

    }

    /**
     * Event for a saved location; type and action are always put through nullToEmpty2.
     */
    public static class PersistentLocationLog extends UserLogEvent {
      public String type;

      /**
       * Alias of type; copyAliasesToFields copies it there.
       */
      public String type12;

      @Override
      public void copyAliasesToFields() {
          // A non-null type12 overwrites type; a null alias leaves type alone.
          if (type12 != null)
              type = type12;
      }
      public String action;

      public PersistentLocationLog() {
      }

      @Override
      public JSONObject toJsonPacket() {
        JSONObject event = new JSONObject();

        try {
          event.put("type", nullToEmpty2(type));
          event.put("action", nullToEmpty2(action));
        } catch (JSONException e) {
          e.printStackTrace();
        }

        return event;
      }

      @Override
      public final void fromJsonPacket(JSONObject jsonPacket) throws JSONException {
        type = jsonPacket.has("type") ? jsonPacket.getString("type") : null;
        action = jsonPacket.has("action") ? jsonPacket.getString("action") : null;
      }

      @Override
      public final String buildVerboseJson() {
        return EventType.PERSISTENT_LOCATION.name();
      }

      @Override
      public final String buildCompactJson() {
        return AnalyticsEventName.PersistentLocation.name();
      }
    }

    /**
     * Event for pin details, with action, id, search id, sponsorship and distance all written on
     * every call.
     */
    public static class PinDetailsLog extends UserLogEvent {
      public String action;
      public String iid;
      public String searchId;
      public boolean isSponsored;

      /**
       * Always sent, 0.0 when unset; fromJsonPacket uses -1 when the key is missing.
       */
      public double distance;

      public PinDetailsLog() {
      }

      @Override
      public JSONObject toJsonPacket() {
        JSONObject event = new JSONObject();

        try {
          // All five keys are put on every call; the strings go through nullToEmpty2.
          event.put("action", nullToEmpty2(action));
          event.put("iid", nullToEmpty2(iid));
          event.put("is_sponsored", isSponsored);
          event.put("distance", distance);
          event.put("search_id", nullToEmpty2(searchId));
        } catch (JSONException e) {
          e.printStackTrace();
        }

        return event;
      }

      @Override
      public final void fromJsonPacket(JSONObject jsonPacket) throws JSONException {
        action = jsonPacket.has("action") ? jsonPacket.getString("action") : null;
        iid = jsonPacket.has("iid") ? jsonPacket.getString("iid") : null;
        searchId = jsonPacket.has("search_id") ? jsonPacket.getString("search_id") : null;
        // -1 marks a missing distance on read.
        distance = jsonPacket.has("distance") ? jsonPacket.getDouble("distance") : -1;
        isSponsored = jsonPacket.has("is_sponsored") ? jsonPacket.getBoolean("is_sponsored") : false;
      }

      @Override
      public final String buildVerboseJson() {
        return EventType.PIN_DETAILS.name();
      }

      @Override
      public final String buildCompactJson() {
        return AnalyticsEventName.PinDetails.name();
      }
    }

    /**
     * Event for a pinch zoom, with screen, zoom level and map centre.
     */
    public static class PinchZoomLog extends UserLogEvent {
      public String displayScreen;

      public float zoomLevel;

      public double centroidLat;
      public double centroidLon;


      public PinchZoomLog() {
      }

      @Override
      public JSONObject toJsonPacket() {
        JSONObject event = new JSONObject();

        try {
          event.put("display_screen", nullToEmpty2(displayScreen));
          event.put("zoom_level", zoomLevel);
          event.put("centroid_lat", centroidLat);
          event.put("centroid_lon", centroidLon);
        } catch (JSONException e) {
          e.printStackTrace();
        }


        return event;
      }

      @Override
      public final void fromJsonPacket(JSONObject jsonPacket) throws JSONException {
        displayScreen = jsonPacket.has("display_screen") ? jsonPacket.getString("display_screen") :
          null;

        // Read with getInt, so a float zoom such as 11.3 comes back as 11.0; -1 when missing.
        zoomLevel = jsonPacket.has("zoom_level") ? jsonPacket.getInt("zoom_level") : -1;

        centroidLat = jsonPacket.has("centroid_lat") ? jsonPacket.getDouble("centroid_lat") : -1;
        centroidLon = jsonPacket.has("centroid_lon") ? jsonPacket.getDouble("centroid_lon") : -1;

      }

      @Override
      public final String buildVerboseJson() {
        return EventType.PINCH_ZOOM.name();
      }

      @Override
      public final String buildCompactJson() {
        return AnalyticsEventName.PinchZoom.name();
      }
    }

    /**
     * Event for place details; trigger, entity id, iid and is_sponsored are always present, the
     * rest only when set.
     */
    public static class PlaceDetailsLog extends UserLogEvent {
      public String trigger;

      public String entityId;

      public String iid;

      /**
       * Sent only when zero or more, so a fresh 0.0 is sent and a negative value is left out; a
       * packet without the key reads as -1.
       */
      public double distance;

      public String categoryId;
      public String category;

      public boolean isSponsored;
      public String searchId;

      public PlaceDetailsLog() {
      }

      @Override
      public JSONObject toJsonPacket() {
        JSONObject event = new JSONObject();

        try {
          event.put("trigger", nullToEmpty2(trigger));

          // A null or empty id becomes JSON null; otherwise newlines are stripped in the field
          // before it is put.
          if (TextUtils.isEmpty(entityId)) {
            event.put("entity_id", JSONObject.NULL);
          } else {
            if (entityId.contains("\n")) {
              entityId = entityId.replace("\n", "");
            }
            event.put("entity_id", entityId);
          }

          event.put("iid", nullToEmpty2(iid));

          event.put("is_sponsored", isSponsored);

          if (distance >= 0) {
            event.put("distance", distance);
          }

          // category_id and category are each left out when null or empty.
          if (categoryId != null && !categoryId.isEmpty()) {
            event.put("category_id", categoryId);
          }
          if (category != null && !category.isEmpty()) {
            event.put("category", category);
          }

          if (searchId != null && !searchId.isEmpty()) {
            event.put("search_id", searchId);
          }
        } catch (JSONException e) {
          e.printStackTrace();
        }
        return event;
      }

      @Override
      public final void fromJsonPacket(JSONObject jsonPacket) throws JSONException {
        trigger = jsonPacket.has("trigger") ? jsonPacket.getString("trigger") : null;
        entityId = jsonPacket.has("entity_id") ? jsonPacket.getString("entity_id") : null;
        iid = jsonPacket.has("iid") ? jsonPacket.getString("iid") : null;

        // -1 on a missing key, which the next write leaves out.
        distance = jsonPacket.has("distance") ? jsonPacket.getDouble("distance") : -1;

        categoryId = jsonPacket.has("category_id") ? jsonPacket.getString("category_id") : null;
        category = jsonPacket.has("category") ? jsonPacket.getString("category") : null;

        isSponsored = jsonPacket.has("is_sponsored") ? jsonPacket.getBoolean("is_sponsored") : false;
        searchId = jsonPacket.has("search_id") ? jsonPacket.getString("search_id") : null;
      }

      @Override
      public final String buildVerboseJson() {
        return EventType.PLACE_DETAILS.name();
      }

      @Override
      public final String buildCompactJson() {
        return AnalyticsEventName.PlaceDetails.name();
      }
    }

    /**
     * Event with a single action, always put through nullToEmpty2.
     */
    public static class PlacesOnMapLog extends UserLogEvent {
      public String action;

      public PlacesOnMapLog() {
      }

      @Override
      public JSONObject toJsonPacket() {
        JSONObject event = new JSONObject();

        try {
          event.put("action", nullToEmpty2(action));
        } catch (JSONException e) {
          e.printStackTrace();
        }
        return event;
      }

      @Override
      public final void fromJsonPacket(JSONObject jsonPacket) throws JSONException {
        action = jsonPacket.has("action") ? jsonPacket.getString("action") : null;
      }

      @Override
      public final String buildVerboseJson() {
        return EventType.PLACES_ON_MAP.name();
      }

      @Override
      public final String buildCompactJson() {
        return AnalyticsEventName.PlacesOnMap.name();
      }
    }

    /**
     * Event for cancelling a plan; action is always written, status and cause only when they hold
     * text.
     */
    public static class PlanCancelLog extends UserLogEvent {
      public String action;
      public String status;
      /**
       * Private, so inside this class only fromJsonPacket assigns it.
       */
      private String causedBy;

      public PlanCancelLog() {
      }

      @Override
      public JSONObject toJsonPacket() {
        JSONObject event = new JSONObject();

        try {
          event.put("action", nullToEmpty2(action));

          if (status != null && !status.isEmpty()) {
            event.put("status", status);
          }
          if (causedBy != null && !causedBy.isEmpty()) {
            event.put("caused_by", causedBy);
          }
        } catch (JSONException e) {
          e.printStackTrace();
        }

        return event;
      }

      @Override
      public final void fromJsonPacket(JSONObject jsonPacket) throws JSONException {
        action = jsonPacket.has("action") ? jsonPacket.getString("action") : null;
        status = jsonPacket.has("status") ? jsonPacket.getString("status") : null;
        causedBy = jsonPacket.has("caused_by") ? jsonPacket.getString("caused_by") : null;
      }

      @Override
      public final String buildVerboseJson() {
        return EventType.PLAN_CANCEL.name();
      }

      @Override
      public final String buildCompactJson() {
        return AnalyticsEventName.PlanCancel.name();
      }
    }

    /**
     * Event for a plan upgrade, with type, offer code, times, price and ids.
     */
    public static class PlanUpgradeLog extends UserLogEvent {
      public String type;

      /**
       * Alias of type; copyAliasesToFields copies it there.
       */
      public String type13;

      @Override
      public void copyAliasesToFields() {
          // A non-null type13 overwrites type; a null alias leaves type alone.
          if (type13 != null)
              type = type13;
      }
      public String newOfferCode;
      /**
       * Private, like subExternalId, so inside this class only fromJsonPacket assigns them; each
       * is sent only when it holds text.
       */
      private String receiptId;
      public String renewalCycle;
      private String subExternalId;
      public double startTime;
      public double price;
      public double expiryTime;

      public PlanUpgradeLog() {
      }

      @Override
      public JSONObject toJsonPacket() {
        JSONObject event = new JSONObject();

        try {
          event.put("type", nullToEmpty2(type));
          // The offer code passes through nullToEmpty2 into a local, and an empty result becomes
          // JSON null instead of "".
          String offerCode = nullToEmpty2(newOfferCode);
          if (offerCode.isEmpty()) {
            event.put("new_offer_code", JSONObject.NULL);
          } else {
            event.put("new_offer_code", offerCode);
          }

          // start_time is always sent, while price and expiry_time appear only when positive;
          // price 0 leaves the key out and price 4.99 writes it.
          event.put("start_time", startTime);

          if (receiptId != null && !receiptId.isEmpty()) {
            event.put("receipt_id", receiptId);
          }

          if (price > 0) {
            event.put("price", price);
          }

          if (renewalCycle != null && !renewalCycle.isEmpty()) {
            event.put("renewal_cycle", renewalCycle);
          }

          if (expiryTime > 0) {
            event.put("expiry_time", expiryTime);
          }

          if (subExternalId != null && !subExternalId.isEmpty()) {
            event.put("sub_external_id", subExternalId);
          }
        } catch (JSONException e) {
          e.printStackTrace();
        }

        return event;
      }

      @Override
      public final void fromJsonPacket(JSONObject jsonPacket) throws JSONException {
        type = jsonPacket.has("type") ? jsonPacket.getString("type") : null;
        newOfferCode = jsonPacket.has("new_offer_code") ? jsonPacket.getString("new_offer_code") : null;
        receiptId = jsonPacket.has("receipt_id") ? jsonPacket.getString("receipt_id") : null;
        renewalCycle = jsonPacket.has("renewal_cycle") ? jsonPacket.getString("renewal_cycle") : null;
        subExternalId = jsonPacket.has("sub_external_id") ? jsonPacket.getString("sub_external_id") : null;

        // Missing times and price read as -1, which the next write still sends for start_time but
        // leaves out for price and expiry_time.
        startTime = jsonPacket.has("start_time") ? jsonPacket.getDouble("start_time") : -1;
        price = jsonPacket.has("price") ? jsonPacket.getDouble("price") : -1;
        expiryTime = jsonPacket.has("expiry_time") ? jsonPacket.getDouble("expiry_time") : -1;
      }

      @Override
      public final String buildVerboseJson() {
        return EventType.PLAN_UPGRADE.name();
      }

      @Override
      public final String buildCompactJson() {
        return AnalyticsEventName.PlanUpgrade.name();
      }
    }

    /**
     * <code>PromptTrigger</code> defines prompt trigger.
     *
     */
    public enum PromptTrigger {
        /** click - a user clicks an icon. */
        CLICK,

        /** time - meet time requirement, show popup. */
        TIME,

        /** frequency - meet frequency requirement, show popup. */
        FREQUENCY,

        /**
         * back button is pressed.
         */
        BACK;

    }

    /**
     * Event for the rate-app prompt; all three keys are always present as strings.
     */
    public static class RateAppLog extends LogEvent {
      public String action;
      public String trigger;
      public String description;

      public RateAppLog() {
      }

      @Override
      public JSONObject toJsonPacket() throws JSONException {
        JSONObject event = new JSONObject();

        // Only action is stored back as ""; trigger and description become "" in the packet but
        // stay null in their fields.
        if (action == null) {
          action = "";
        }
        event.put("action", action);

        event.put("trigger", trigger == null ? "" : trigger);

        event.put("description", description == null ? "" : description);

        return event;
      }

      @Override
      public final void fromJsonPacket(JSONObject jsonPacket) throws JSONException {
        action = jsonPacket.has("action") ? jsonPacket.getString("action") : null;
        trigger = jsonPacket.has("trigger") ? jsonPacket.getString("trigger") : null;
        // A missing description reads as "" rather than null.
        description = jsonPacket.has("description") ? jsonPacket.getString("description") : "";
      }
    }

    /**
     * <code>RatingPromptAction</code> defines the callback action of rate app.
     *
     */
    public enum RatingPromptAction {

    	/** the rate popup screen is shown. */
    	POPUP,

    	/** the user postpones the rate popup screen. */
    	LATER, 

    	/** after a user clicks NO thanks button in rate popup screen, 
    	 * rate popup will never pop up again. */
    	NEVER_SHOW,

    	/** when a user clicks YES button in rate popup screen. */
    	YES,

    	/** when a user clicks CANCEL button in rate popup screen. */
    	CANCEL;
    }

    /**
     * Defines constants that specify the regions that consolidates multiple states
     * for categorical purposes.
     * 
     *
     */
    public enum Region {

    	/** It is for West US. */
    	WESTERN_US,
    	/** It is for Central US. */
    	CENTRAL_US,
    	/** It is for Eastern US. */
    	EASTERN_US,
    	/** It is for North America. */
    	NORTH_AMERICA;

    }

    /**
     * Event for the release notes screen with one private action, set inside this class only by
     * fromJsonPacket.
     */
    public static class ReleaseNotesLog extends UserLogEvent
    {
        private String action;

        @Override
        public JSONObject toJsonPacket()
        {
            JSONObject o = new JSONObject();
            try
            {
                // Always put through nullToEmpty2; a failure is printed and the object is still
                // returned.
                o.put("action", nullToEmpty2(action));
            }
            catch (JSONException e)
            {
                e.printStackTrace();
            }

            return o;
        }

        @Override
        public final void fromJsonPacket(JSONObject o) throws JSONException
        {
            action = o.has("action") ? o.getString("action") : null;
        }

        @Override
        public final String buildVerboseJson()
        {
            return EventType.RELEASE_NOTES.name();
        }

        @Override
        public final String buildCompactJson()
        {
            return AnalyticsEventName.ReleaseNotes.name();
        }
    }

    /**
     * Event for reporting a navigation issue; action is always written, the other fields only when
     * set.
     */
    public static class ReportNavIssueLog extends LogEvent
    {
        public String action;
        public String description;
        public String notes;
        public String navId;
        /**
         * Boxed, like duration, so null can mean unset and leave the key out.
         */
        public Double distance;
        public Double duration;
        public String status;

        @Override
        public JSONObject toJsonPacket() throws JSONException
        {
            JSONObject o = new JSONObject();
            // A null action is stored back as "" before being put.
            if (action == null)
            {
                action = "";
            }
            o.put("action", action);
            if (description != null && description.length() > 0)
            {
                o.put("description", description);
            }
            if (notes != null && notes.length() > 0)
            {
                o.put("notes", notes);
            }
            if (navId != null && navId.length() > 0)
            {
                o.put("nav_id", navId);
            }
            if (distance != null)
            {
                o.put("distance", distance.doubleValue());
            }
            if (duration != null)
            {
                o.put("duration", duration.doubleValue());
            }
            if (status != null && status.length() > 0)
            {
                o.put("status", status);
            }


            return o;
        }

        @Override
        public final void fromJsonPacket(JSONObject o) throws JSONException
        {
            action = o.has("action") ? o.getString("action") : null;
            description = o.has("description") ? o.getString("description") : null;
            notes = o.has("notes") ? o.getString("notes") : null;
            navId = o.has("nav_id") ? o.getString("nav_id") : null;
            // getDouble gives a primitive that is boxed into the Double field; a missing key gives
            // null, matching toJsonPacket leaving the key out.
            distance = o.has("distance") ? o.getDouble("distance") : null;
            duration = o.has("duration") ? o.getDouble("duration") : null;
            status = o.has("status") ? o.getString("status") : null;
        }
    }

    /**
     * Event for reporting traffic; action and screen are always present, the rest only when set.
     */
    public static class ReportTrafficLog extends LogEvent
    {
        public String action;

        public String displayScreen;

        /**
         * Private, like status, so inside this class only fromJsonPacket assigns them.
         */
        private String description;

        public String navId;

        public Double distance;
        public Double duration;

        private String status;


        @Override
        public JSONObject toJsonPacket() throws JSONException
        {
            JSONObject o = new JSONObject();
            if (action == null)
            {
                action = "";
            }
            o.put("action", action);
            // A null screen is stored back as "" before being put.
            if (displayScreen == null)
            {
                displayScreen = "";
            }
            o.put("display_screen", displayScreen);

            if (description != null && description.length() > 0)
            {
                o.put("description", description);
            }
            if (navId != null && navId.length() > 0)
            {
                o.put("nav_id", navId);
            }
            if (distance != null)
            {
                o.put("distance", distance.doubleValue());
            }
            if (duration != null)
            {
                o.put("duration", duration.doubleValue());
            }
            if (status != null && status.length() > 0)
            {
                o.put("status", status);
            }

            return o;
        }

        @Override
        public final void fromJsonPacket(JSONObject o) throws JSONException
        {
            action = o.has("action") ? o.getString("action") : null;
            displayScreen = o.has("display_screen") ? o.getString("display_screen") : null;
            description = o.has("description") ? o.getString("description") : null;
            navId = o.has("nav_id") ? o.getString("nav_id") : null;
            // Missing numbers read as null, so the next write leaves them out.
            distance = o.has("distance") ? o.getDouble("distance") : null;
            duration = o.has("duration") ? o.getDouble("duration") : null;
            status = o.has("status") ? o.getString("status") : null;
        }
    }

    /**
     * Event for resizing the detail view; action, size, distance, category and is_sponsored are
     * always written, the three ids only when they hold text.
     */
    public static class ResizeDetailLog extends UserLogEvent
    {
        public String action;
        public String size;
        /**
         * Private, so inside this class only fromJsonPacket assigns it.
         */
        private String categoryId;
        public double distance;
        public String category;
        public boolean isSponsored;
        public String entityId;
        public String searchId;

        @Override
        public JSONObject toJsonPacket()
        {
            JSONObject o = new JSONObject();
            try
            {
                o.put("action", nullToEmpty2(action));
                o.put("size", nullToEmpty2(size));
                o.put("distance", distance);
                o.put("category", nullToEmpty2(category));
                o.put("is_sponsored", isSponsored);
                // Newlines are removed from the stored id before it is put; a null or empty id
                // leaves the key out.
                if (entityId != null && !entityId.isEmpty())
                {
                    if (entityId.contains("\n"))
                    {
                        entityId = entityId.replace("\n", "");
                    }
                    o.put("entity_id", nullToEmpty2(entityId));
                }
                if (categoryId != null && !categoryId.isEmpty())
                {
                    o.put("category_id", nullToEmpty2(categoryId));
                }
                if (searchId != null && !searchId.isEmpty())
                {
                    o.put("search_id", nullToEmpty2(searchId));
                }
            }
            catch (JSONException e)
            {
                e.printStackTrace();
            }

            return o;
        }

        @Override
        public final void fromJsonPacket(JSONObject o) throws JSONException
        {
            action = o.has("action") ? o.getString("action") : null;
            size = o.has("size") ? o.getString("size") : null;
            category = o.has("category") ? o.getString("category") : null;
            isSponsored = o.has("is_sponsored") ? o.getBoolean("is_sponsored") : false;
            // A missing distance reads as 0 and a missing sponsored flag as false.
            distance = o.has("distance") ? o.getDouble("distance") : 0;
            entityId = o.has("entity_id") ? o.getString("entity_id") : null;
            categoryId = o.has("category_id") ? o.getString("category_id") : null;
            searchId = o.has("search_id") ? o.getString("search_id") : null;
        }

        @Override
        public final String buildVerboseJson()
        {
            return EventType.RESIZE_DETAIL.name();
        }

        @Override
        public final String buildCompactJson()
        {
            return AnalyticsEventName.ResizeDetail.name();
        }
    }

    /**
     * Event for resuming a route; both keys are always put through nullToEmpty2.
     */
    public static class ResumeRouteLog extends UserLogEvent
    {

        public String action;
        public String routeId;

        @Override
        public JSONObject toJsonPacket()
        {
            JSONObject o = new JSONObject();
            try
            {
                o.put("action", nullToEmpty2(action));
                o.put("route_id", nullToEmpty2(routeId));
            }
            catch (JSONException e)
            {
                e.printStackTrace();
            }

            return o;
        }

        @Override
        public final void fromJsonPacket(JSONObject o) throws JSONException
        {
            // A missing key resets each field to null.
            action = o.has("action") ? o.getString("action") : null;
            routeId = o.has("route_id") ? o.getString("route_id") : null;
        }

        @Override
        public final String buildVerboseJson()
        {
            return EventType.RESUME_ROUTE.name();
        }

        @Override
        public final String buildCompactJson()
        {
            return AnalyticsEventName.ResumeRoute.name();
        }
    }

    /**
     * Defines constants that specify the type of route event: request route, 
     * detour, waypoints, and deviation reroute. 
     * 
     *
     */
    public enum RouteEventType {

    	/** It means that a route request was sent. */
    	ROUTE_REQUEST,
    	/** It means that the route deviated (off-route). */
    	DEVIATION,
    	/** It means that a user added or removed a waypoint. */
    	WAYPOINT,
    	/** It means that the route was resumed. */
    	RESUME_ROUTE,
    	/** It means Resume after waypoints in a multi-destination trip. */
    	RESUME_FROM_WP,
    	/** It means a detour. */
    	DETOUR,
    	/** It means a user removed a waypoint. */
    	WAYPOINT_DELETED;

    }

    /**
     * <code>RouteIssueType</code> defines the the enum for route issue type.
     * 
     *
     */
    public enum RouteIssueType {

    	/**
    	 * defines the issue type: "Bad directions".
    	 */
    	BAD_DIRECTIONS,
    	/**
    	 * defines the issue type: "Wrong or unexpected guidance".
    	 */
    	WRONG_GUIDANCE,
    	/**
    	 * defines the issue type: "map or road data".
    	 */
    	MAP_ERROR,
    	/**
    	 * defines the issue type: "Destination incorrect".
    	 */
    	DEST_INCORRECT,
    	/**
    	 * defines the issue type: "Not the fastest route".
    	 */
    	NOT_FASTEST_ROUTE,
    	/**
    	 * defines the issue type: "Issue not lists as one of the above".
    	 */
    	ISSUE_NOT_LISTED;
    }

    /**
     * Event for a route, with the trigger, traffic vendors, origin, destination, entity, timings
     * and ids; some keys are always present, others only when set.
     */
    public static class RouteLog extends UserLogEvent
    {
        public String trigger;

        public String trafficFlowVendor;

        public String trafficIncidentVendor;

        public double originLat;

        public double originLon;

        public double destLat;
        public double destLon;

        public String entityId;

        public String iid;

        public double distance;

        public double eta;

        public String shareEta;

        /**
         * Always sent, 0 when unset, like route_position.
         */
        public int numberOfIncidents;

        public double routePosition;

        public String destType;

        public String searchId;

        public String parentSearchId;

        public String parentRouteId;

        public String edgeId;

        public String causedBy;

        public String routeId;

        /**
         * Written as "mode" only when it holds text.
         */
        public String mode;


        @Override
        public final String buildVerboseJson()
        {
            return EventType.ROUTE.name();
        }

        @Override
        public final String buildCompactJson()
        {
            return AnalyticsEventName.Route.name();
        }


        @Override
        public JSONObject toJsonPacket() throws JSONException
        {
            JSONObject o = new JSONObject();
            // A null or empty trigger becomes JSON null, so the key is always present.
            if (!TextUtils.isEmpty(trigger))
            {
                o.put("trigger", trigger);
            }
            else
            {
                o.put("trigger", JSONObject.NULL);
            }
            // The two vendor keys are left out when null or empty.
            if (trafficFlowVendor != null && trafficFlowVendor.length() > 0)
            {
                o.put("traffic_flow_vendor", trafficFlowVendor);
            }
            if (trafficIncidentVendor != null && trafficIncidentVendor.length() > 0)
            {
                o.put("traffic_incident_vendor", trafficIncidentVendor);
            }
            // Coordinates are always sent, 0.0 when unset; a NaN or infinite value makes put throw
            // to the caller.
            o.put("origin_lat", originLat);
            o.put("origin_lon", originLon);
            o.put("dest_lat", destLat);
            o.put("dest_lon", destLon);
            // Newlines are removed from the stored id before it is put; an empty id leaves the key
            // out.
            if (!TextUtils.isEmpty(entityId))
            {
                if (entityId.contains("\n"))
                {
                    entityId = entityId.replace("\n", "");
                }
                o.put("entity_id", entityId);
            }
            if (!TextUtils.isEmpty(iid))
            {
                o.put("iid", iid);
            }
            o.put("distance", distance);
            o.put("eta", eta);
            // share_eta and dest_type become JSON null when empty, so both keys are always
            // present.
            if (!TextUtils.isEmpty(shareEta))
            {
                o.put("share_eta", shareEta);
            }
            else
            {
                o.put("share_eta", JSONObject.NULL);
            }
            o.put("number_of_incidents", numberOfIncidents);
            o.put("route_position", routePosition);
            if (!TextUtils.isEmpty(destType))
            {
                o.put("dest_type", destType);
            }
            else
            {
                o.put("dest_type", JSONObject.NULL);
            }
            if (!TextUtils.isEmpty(searchId))
            {
                o.put("search_id", searchId);
            }

            // parent_search_id falls back to searchId: with parentSearchId null and searchId "s1",
            // both search_id and parent_search_id are "s1"; with both empty, neither key is
            // written.
            if (!TextUtils.isEmpty(parentSearchId))
            {
                o.put("parent_search_id", parentSearchId);
            }
            else if (!TextUtils.isEmpty(searchId))
            {
                o.put("parent_search_id", searchId);
            }

            // An empty parent route id becomes JSON null, so this key is always present.
            if (!TextUtils.isEmpty(parentRouteId))
            {
                o.put("parent_route_id", parentRouteId);
            }
            else
            {
                o.put("parent_route_id", JSONObject.NULL);
            }

            // edge_id, caused_by, route_id and mode each appear only when they hold text.
            if (!TextUtils.isEmpty(edgeId))
            {
                o.put("edge_id", edgeId);
            }

            if (!TextUtils.isEmpty(causedBy))
            {
                o.put("caused_by", causedBy);
            }

            if (!TextUtils.isEmpty(routeId))
            {
                o.put("route_id", routeId);
            }

            if (!TextUtils.isEmpty(mode))
            {
                o.put("mode", mode);
            }
            return o;
        }

        @Override
        public final void fromJsonPacket(JSONObject o) throws JSONException
        {
            trigger = o.has("trigger") ? o.getString("trigger") : null;
            trafficFlowVendor = o.has("traffic_flow_vendor") ? o.getString("traffic_flow_vendor") : null;
            trafficIncidentVendor = o.has("traffic_incident_vendor") ? o.getString("traffic_incident_vendor") : null;
            // Missing numbers read as 0.0 or 0 and missing strings as null.
            originLat = o.has("origin_lat") ? o.getDouble("origin_lat") : 0.0d;
            originLon = o.has("origin_lon") ? o.getDouble("origin_lon") : 0.0d;
            destLat = o.has("dest_lat") ? o.getDouble("dest_lat") : 0.0d;
            destLon = o.has("dest_lon") ? o.getDouble("dest_lon") : 0.0d;
            entityId = o.has("entity_id") ? o.getString("entity_id") : null;
            iid = o.has("iid") ? o.getString("iid") : null;
            distance = o.has("distance") ? o.getDouble("distance") : 0.0d;
            eta = o.has("eta") ? o.getDouble("eta") : 0.0d;
            shareEta = o.has("share_eta") ? o.getString("share_eta") : null;
            numberOfIncidents = o.has("number_of_incidents") ? o.getInt("number_of_incidents") : 0;
            routePosition = o.has("route_position") ? o.getDouble("route_position") : 0.0d;
            destType = o.has("dest_type") ? o.getString("dest_type") : null;
            searchId = o.has("search_id") ? o.getString("search_id") : null;
            parentSearchId = o.has("parent_search_id") ? o.getString("parent_search_id") : null;
            parentRouteId = o.has("parent_route_id") ? o.getString("parent_route_id") : null;
            edgeId = o.has("edge_id") ? o.getString("edge_id") : null;
            causedBy = o.has("caused_by") ? o.getString("caused_by") : null;
            routeId = o.has("route_id") ? o.getString("route_id") : null;
            mode = o.has("mode") ? o.getString("mode") : null;
        }
    }

    /**
     * Event for a route mode choice; null action or mode is sent as "" while the fields stay null.
     */
    public static class RouteModeLog extends LogEvent
    {
        public String action;

        public String mode;

        @Override
        public JSONObject toJsonPacket() throws JSONException
        {
            JSONObject o = new JSONObject();
            o.put("action", action == null ? "" : action);
            o.put("mode", mode == null ? "" : mode);

            return o;
        }

        @Override
        public final void fromJsonPacket(JSONObject o) throws JSONException
        {
            // A missing key resets each field to null.
            action = o.has("action") ? o.getString("action") : null;
            mode = o.has("mode") ? o.getString("mode") : null;
        }
    }

    /**
     * Event for route options; action and screen are always written, the mode, avoid options and
     * voice settings only when they hold text.
     */
    public static class RouteOptionLog extends UserLogEvent
    {
        public String action;
        public String displayScreen;

        public String mode;
        public String avoidHighway;
        public String avoidTolls;
        public String avoidFerries;
        public String avoidCarpoolLanes;
        /**
         * Private, like voiceTraffic and trafficSetting, so inside this class only fromJsonPacket
         * assigns them.
         */
        private String voiceDirections;
        private String voiceTraffic;
        private String trafficSetting;

        @Override
        public JSONObject toJsonPacket()
        {
            JSONObject o = new JSONObject();
            try
            {
                o.put("action", nullToEmpty2(action));
                o.put("display_screen", nullToEmpty2(displayScreen));
                // With only avoidTolls "ON" set, the packet has action, display_screen and
                // avoid_tolls.
                if (mode != null && !mode.isEmpty())
                {
                    o.put("mode", mode);
                }
                if (avoidHighway != null && !avoidHighway.isEmpty())
                {
                    o.put("avoid_highway", avoidHighway);
                }
                if (avoidTolls != null && !avoidTolls.isEmpty())
                {
                    o.put("avoid_tolls", avoidTolls);
                }
                if (avoidFerries != null && !avoidFerries.isEmpty())
                {
                    o.put("avoid_ferries", avoidFerries);
                }
                if (avoidCarpoolLanes != null && !avoidCarpoolLanes.isEmpty())
                {
                    o.put("avoid_carpool_lanes", avoidCarpoolLanes);
                }
                if (voiceDirections != null && !voiceDirections.isEmpty())
                {
                    o.put("voice_directions", voiceDirections);
                }
                if (voiceTraffic != null && !voiceTraffic.isEmpty())
                {
                    o.put("voice_traffic", voiceTraffic);
                }
                if (trafficSetting != null && !trafficSetting.isEmpty())
                {
                    o.put("traffic_setting", trafficSetting);
                }
            }
            catch (JSONException e)
            {
                e.printStackTrace();
            }

            return o;
        }

        @Override
        public final void fromJsonPacket(JSONObject o) throws JSONException
        {
            // A missing key resets each of the ten fields to null.
            action = o.has("action") ? o.getString("action") : null;
            displayScreen = o.has("display_screen") ? o.getString("display_screen") : null;
            mode = o.has("mode") ? o.getString("mode") : null;
            avoidHighway = o.has("avoid_highway") ? o.getString("avoid_highway") : null;
            avoidTolls = o.has("avoid_tolls") ? o.getString("avoid_tolls") : null;
            avoidFerries = o.has("avoid_ferries") ? o.getString("avoid_ferries") : null;
            avoidCarpoolLanes = o.has("avoid_carpool_lanes") ? o.getString("avoid_carpool_lanes") : null;
            voiceDirections = o.has("voice_directions") ? o.getString("voice_directions") : null;
            voiceTraffic = o.has("voice_traffic") ? o.getString("voice_traffic") : null;
            trafficSetting = o.has("traffic_setting") ? o.getString("traffic_setting") : null;
        }

        @Override
        public final String buildVerboseJson()
        {
            return EventType.ROUTE_OPTION.name();
        }

        @Override
        public final String buildCompactJson()
        {
            return AnalyticsEventName.RouteOption.name();
        }
    }

    /**
     * Defines constants that specify the action  that occurred when a user swiped 
     * the map.
     * 
     *
     */
    public enum RouteSwipeAction {

    	/**
    	 * the map swipped 
    	 */
    	SWIPE, 
    	/**
    	 * the action after detour
    	 */
    	DETOUR, 
    	/**
    	 * cancel
    	 */
    	CANCEL;

    }

    /**
     * Event for saving a location, with entity ids, type, options, search id and the number of
     * people.
     */
    public static class SavePersistentLocationLog extends UserLogEvent
    {
        public String entityId;
        public String type;

        /**
         * Alias of type; copyAliasesToFields copies it there.
         */
        public String type14;

        @Override
        public void copyAliasesToFields() {
            // A non-null type14 overwrites type; a null alias leaves type alone.
            if (type14 != null)
                type = type14;
        }
        /**
         * Always put through nullToEmpty2, like type and status.
         */
        public String alwaysSendEta;
        public String status;
    	public String oldEntityId;
    	public String searchId;
    	public int numberOfPeople;


        @Override
        public JSONObject toJsonPacket()
        {
            JSONObject o = new JSONObject();
            try
            {
                // A null or empty id becomes JSON null; otherwise newlines are stripped in the
                // field before it is put.
                if (entityId != null && entityId.length() != 0)
                {
                    if (entityId.contains("\n"))
                    {
                        entityId = entityId.replace("\n", "");
                    }
                    o.put("entity_id", entityId);
                }
                else
                {
                    o.put("entity_id", JSONObject.NULL);
                }
                o.put("type", nullToEmpty2(type));
                o.put("always_send_eta", nullToEmpty2(alwaysSendEta));
                o.put("status", nullToEmpty2(status));
    			// Strips newlines from the stored old id only when present, then puts it as it is;
    			// Android's JSONObject.put removes the key for a null value, so an unset old id
    			// leaves "old_entity_id" out.
    			if (oldEntityId != null && !oldEntityId.isEmpty() && oldEntityId.contains("\n"))
    			{
    				oldEntityId = oldEntityId.replace("\n", "");
    			}
    			o.put("old_entity_id", oldEntityId);
    			if (searchId != null && !searchId.isEmpty())
    			{
    				o.put("search_id", searchId);
    			}
    			// number_of_people appears only for one or more; 0 and negatives are left out.
    			if (numberOfPeople > 0)
    				o.put("number_of_people", numberOfPeople);
            }
            catch (JSONException e)
            {
                e.printStackTrace();
            }

            return o;
        }

        @Override
        public final void fromJsonPacket(JSONObject o) throws JSONException
        {
            entityId = o.has("entity_id") ? o.getString("entity_id") : null;
            type = o.has("type") ? o.getString("type") : null;
            alwaysSendEta = o.has("always_send_eta") ? o.getString("always_send_eta") : null;
            status = o.has("status") ? o.getString("status") : null;
    		oldEntityId = o.has("old_entity_id") ? o.getString("old_entity_id") : null;
    		searchId = o.has("search_id") ? o.getString("search_id") : null;
    		// A missing count reads as 0, which the next write leaves out.
    		numberOfPeople = o.has("number_of_people") ? o.getInt("number_of_people") : 0;
        }

        @Override
        public final String buildVerboseJson()
        {
            return EventType.SAVE_PERSISTENT_LOCATION.name();
        }

        @Override
        public final String buildCompactJson()
        {
            return AnalyticsEventName.SavePersistentLocation.name();
        }
    }

    /**
     * Defines constants that specify the type of place to be saved: favorite, 
     * home, work, etc. 
     * 
     *
     */
    public enum SavedPlaceType {

    	/** The place is user's home address. */
    	HOME, 

    	/** The place is user's work address. */
    	WORK, 

    	/** The place is user's POI. */
    	POI,

    	/** The place is user's home kind of place which don't have a POI. */
    	ADDRESS, 

    	/** The place is user's recent address. */
    	RECENT, 

    	/** The place is user's favorite place. */
    	FAVORITE, 

    	/** The place is MEETUP kind of place */
    	MEETUP, 

    	/** The place is COMMUTE_REPORT kind of place */
    	COMMUTE_REPORT;

    }

    /**
     * <code>ScreenArea</code> defines the enum about screen_area value.
     * 
     *
     */
    public enum ScreenArea {
    	/** Dashboard. */
    	DASHBOARD,
    	/** Navigation. */
    	NAVIGATION;
    }

    /**
     * Defines constants that specify the name of the major "screen" within the app.
     * 
     *
     */
    public enum ScreenName {
    	/** It is Dashboard screen. */
    	DASHBOARD,
    	/** It is place detail scree. */
    	PLACE_DETAILS,
    	/** It is route screen. */
    	ROUTE,
    	/** It is SRP screen. */
    	SRP,
    	/** It is explore category screen. */
    	EXPLORE_CATEGORY,
    	/** It is navigation screen. */
    	NAVIGATION,
    	/** It is other screen. */
    	OTHER;
    }

    /**
     * Defines constants that specify category of POI to require search results.
     * 
     *
     */
    public enum SearchCategory {

    	/** It means recent searched. */
    	RECENTS,
    	/** It means places were searched. */
    	PLACES,
    	/** It means favorites were searched. */
    	FAVES,
    	/** It means contacts were searched. */
    	CONTACTS,
    	/** It means airport */
    	AIRPORTS,
    	/** It means coffee */
    	COFFEE,
    	/** It means restaurant */
    	RESTAURANTS,
    	/** It means fastfood */
    	FASTFOOD,
    	/** It means atm */
    	ATM,
    	/** It means gas*/
    	GAS,
    	/** It means lodging */
    	LODGING,
    	/** It means parking*/
    	PARKING,
    	/** It means movies */
    	MOVIES,
    	/** It means grocery */
    	GROCERY,
    	/** It means shopping */
    	SHOPPING;

    }

    /**
     * One entry of a result or suggestion list; every field starts as "" or 0, so none is null on
     * a fresh item.
     */
    public static class SearchListLogItem implements JsonPacket
    {

        /**
         * Always sent, 0 when unset, and read back with getLong.
         */
        public long position = 0;
        public String iid = "";
        public String entityId = "";
        public String categoryId = "";
        public String term = "";
        public String type = "";

        @Override
        public JSONObject toJsonPacket() throws JSONException
        {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("position", position);
            // A null or empty id becomes JSON null; otherwise newlines are stripped in the field
            // before it is put.
            if (TextUtils.isEmpty(entityId))
            {
                jsonObject.put("entity_id", JSONObject.NULL);
            }
            else
            {
                if (entityId.contains("\n"))
                {
                    entityId = entityId.replace("\n", "");
                }
                jsonObject.put("entity_id", entityId);
            }
            // iid, term and type are left out when empty, while category_id becomes JSON null in
            // that case.
            if (!TextUtils.isEmpty(iid))
                jsonObject.put("iid", iid);
            if (!TextUtils.isEmpty(categoryId))
            {
                jsonObject.put("category_id", categoryId);
            }
            else
            {
                jsonObject.put("category_id", JSONObject.NULL);
            }
            if (!TextUtils.isEmpty(term))
                jsonObject.put("term", term);
            if (!TextUtils.isEmpty(type))
                jsonObject.put("type", type);


            return jsonObject;
        }

        public final void fromJsonPacket(JSONObject o) throws JSONException
        {
            // Only present keys overwrite, so missing keys keep the current values, "" or 0 on a
            // fresh item; a null packet changes nothing.
            if (o != null)
            {
                if (o.has("position"))
                    position = o.getLong("position");
                if (o.has("iid"))
                    iid = o.getString("iid");
                if (o.has("entity_id"))
                    entityId = o.getString("entity_id");
                if (o.has("category_id"))
                    categoryId = o.getString("category_id");
                if (o.has("type"))
                    type = o.getString("type");
                if (o.has("term"))
                    term = o.getString("term");
            }
        }

        @Override
        public int describeContents()
        {
            // 0 means the parcel holds no file descriptors.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags)
        {
            // Writes position and then the five strings in a fixed order; whatever reads this
            // parcel must take them in the same order, the long first.
            dest.writeLong(position);
            dest.writeString(iid);
            dest.writeString(entityId);
            dest.writeString(categoryId);
            dest.writeString(term);
            dest.writeString(type);
        }
    }

    /**
     * Event for a search, with trigger, ids, term, result list, autosuggest links, display,
     * category and impression limit.
     */
    public static class SearchLog extends UserLogEvent
    {
        public SearchTrigger trigger;
    	public String searchId;
    	public String geocodingSource;
        public String term;
        /**
         * Written as "srp_list" only when non-null and non-empty.
         */
        public List<SearchListLogItem> srpList;

        public String parentLogId;

        public String autosuggestId;
        public String autosuggestIid;

        public String display;

        public String categoryId;
        public String category;
        public String subcategory;
        /**
         * Always sent, 0 when unset.
         */
        public int impressionLimit;

    	public String transactionId;

        @Override
        public final String buildVerboseJson()
        {
            return EventType.SEARCH.name();
        }

        @Override
        public final String buildCompactJson()
        {
            return AnalyticsEventName.Search.name();
        }


        /**
         * Returns true when str is null or empty, so the callers' !nullToEmpty(x) means x holds
         * text.
         */
        private static boolean nullToEmpty(String str)
        {
            return null == str || str.isEmpty();
        }

        @Override
        public JSONObject toJsonPacket() throws JSONException
        {
            JSONObject o = new JSONObject();
    		// Writes trigger.name(), which fromJsonPacket reads with SearchTrigger.valueOf; a null
    		// trigger is sent as "".
    		if (trigger != null)
    		{
    			o.put("trigger", trigger.name());
    		}
    		else
    		{
    			o.put("trigger", "");
    		}

            // transaction_id, search_id and display are always present, "" when unset; the other
            // text keys are left out when empty.
            if (!nullToEmpty(transactionId))
            {
                o.put("transaction_id", transactionId);
            }
            else
            {
                o.put("transaction_id", "");
            }
    		if (!nullToEmpty(searchId))
    		{
    			o.put("search_id", searchId);
    		}
    		else
    		{
    			o.put("search_id", "");
    		}
    		// Written and read under the key "gecoding_source"; both sides use this exact
    		// spelling.
    		if (!nullToEmpty(geocodingSource))
    		{
    			o.put("gecoding_source", geocodingSource);
    		}
            if (!nullToEmpty(term))
            {
                o.put("term", term);
            }

            if (null != srpList && !srpList.isEmpty())
            {
                o.put("srp_list", toJsonArray(srpList));
            }

    		if (!nullToEmpty(parentLogId))
    		{
    			o.put("parent_log_id", parentLogId);
    		}

            if (!nullToEmpty(autosuggestId))
            {
                o.put("autosuggest_id", autosuggestId);
            }
            if (!nullToEmpty(autosuggestIid))
            {
                o.put("autosuggest_iid", autosuggestIid);
            }
            if (!nullToEmpty(display))
            {
                o.put("display", display);
            }
            else
            {
                o.put("display", "");
            }

            if (!nullToEmpty(categoryId))
            {
                o.put("category_id", categoryId);
            }
            if (!nullToEmpty(category))
    		{
                o.put("category", category);
            }
            if (!nullToEmpty(subcategory))
            {
                o.put("subcategory", subcategory);
            }
            // Always sent, even when 0.
            o.put("impression_limit", impressionLimit);
            return o;
        }

        /**
         * Each entry must be non-null; unlike AutoSuggestLog, null items are not skipped here.
         */
        private static JSONArray toJsonArray(List<SearchListLogItem> list) throws JSONException
        {
            JSONArray array = new JSONArray();
            for (SearchListLogItem u : list)
            {
                array.put(u.toJsonPacket());
            }
            return array;
        }

        @Override
        public final void fromJsonPacket(JSONObject o) throws JSONException
        {
            if (o != null)
            {
                trigger = o.has("trigger") ? SearchTrigger.valueOf(o.getString("trigger")) : null;
                transactionId = o.has("transaction_id") ? o.getString("transaction_id") : null;
                term = o.has("term") ? o.getString("term") : null;
                // getJSONArray throws JSONException if the value is not an array, such as JSON
                // null; toJsonPacket leaves the key out instead of writing null.
                if (o.has("srp_list"))
                {
                    JSONArray rJson = o.getJSONArray("srp_list");
                    List<SearchListLogItem> searchListLogItems = new ArrayList<>();
                    // An empty array still replaces srpList, with an empty list.
                    if (rJson != null && rJson.length() > 0)
                    {
                        for (int i = 0; i < rJson.length(); i++)
                        {
                            SearchListLogItem listItem = new SearchListLogItem();
                            // Each element must be a JSON object, or the cast throws
                            // ClassCastException.
                            listItem.fromJsonPacket((JSONObject) rJson.get(i));
                            searchListLogItems.add(listItem);
                        }
                    }
                    srpList = searchListLogItems;
                }
                parentLogId = o.has("parent_log_id") ? o.getString("parent_log_id") : null;
                autosuggestId = o.has("autosuggest_id") ? o.getString("autosuggest_id") : null;
                autosuggestIid = o.has("autosuggest_iid") ? o.getString("autosuggest_iid") : null;
                display = o.has("display") ? o.getString("display") : null;
                categoryId = o.has("category_id") ? o.getString("category_id") : null;
                category = o.has("category") ? o.getString("category") : null;
                subcategory = o.has("subcategory") ? o.getString("subcategory") : null;
                impressionLimit = o.has("impression_limit") ? o.getInt("impression_limit") : 0;
    			// search_id and gecoding_source default to "" when missing, while the other text
    			// fields default to null.
    			searchId = o.has("search_id") ? o.getString("search_id") : "";
    			geocodingSource = o.has("gecoding_source") ? o.getString("gecoding_source") : "";
            }
        }
    }

    /**
     * Defines constants that specify the type of suggestion to the customer (for
     * spelling, e.g.)
     * 
     *
     */
    public enum SearchSuggestionType {

    	/** meaning did you mean. */
    	DID_YOU_MEAN,

    	/** did you mean address */
    	DID_YOU_MEAN_ADDRESS,

    	/** suggestion type */
    	OTHER;

    }

    /**
     * Defines constants that specify the reason that the App session ended.
     * 
     *
     */
    public enum SessionEndReason {

    	/** means the close reason */
    	CLOSE,
    	/** means the background reason */
    	BACKGROUND,
    	/** means the crash reason */
    	CRASH,
    	/** means the other reason */
    	OTHER;

    }

    /**
     * Event for setting a saved location; action, type and trigger are always put through
     * nullToEmpty2.
     */
    public static class SetPersistentLocationLog extends UserLogEvent
    {
        public String action;
        public String type;

        /**
         * Alias of type; copyAliasesToFields copies it there.
         */
        public String type15;

        @Override
        public void copyAliasesToFields() {
            // A non-null type15 overwrites type; a null alias leaves type alone.
            if (type15 != null)
                type = type15;
        }
        public String trigger;


        @Override
        public JSONObject toJsonPacket()
        {
            JSONObject o = new JSONObject();
            try
            {
                o.put("action", nullToEmpty2(action));
                o.put("type", nullToEmpty2(type));
                o.put("trigger", nullToEmpty2(trigger));
            }
            catch (JSONException e)
            {
                e.printStackTrace();
            }

            return o;
        }

        @Override
        public final void fromJsonPacket(JSONObject o) throws JSONException
        {
            // A missing key resets each field to null.
            action = o.has("action") ? o.getString("action") : null;
            type = o.has("type") ? o.getString("type") : null;
            trigger = o.has("trigger") ? o.getString("trigger") : null;
        }

        @Override
        public final String buildVerboseJson()
        {
            return EventType.SET_PERSISTENT_LOCATION.name();
        }

        @Override
        public final String buildCompactJson()
        {
            return AnalyticsEventName.SetPersistentLocation.name();
        }
    }

    /**
     * Event for sharing an arrival time; action, share type and entity id are always present, eta
     * and route id only when set.
     */
    public static class ShareETALog extends LogEvent {
        public String action;
        public String shareType;
        public String routeId;
        public String entityId;
        /**
         * Boxed so that null can mean unset and leave "eta" out.
         */
        public Double eta;

        @Override
        public JSONObject toJsonPacket() throws JSONException {
            JSONObject json = new JSONObject();
            if (action == null) {
                action = "";
            }
            json.put("action", action);

            if (shareType == null) {
                shareType = "";
            }
            json.put("share_type", shareType);

            if (eta != null) {
                json.put("eta", eta.doubleValue());
            }

            // entityId is first set to "" when null, so the check below sends both null and "" to
            // JSON null, and the field keeps "".
            if (entityId == null) {
                entityId = "";
            }
            if (entityId != null && entityId.length() != 0) {
                if (entityId.contains("\n")) {
                    entityId = entityId.replace("\n", "");
                }
                json.put("entity_id", entityId);
            }
            else {
                json.put("entity_id", JSONObject.NULL);
            }

            // A null or empty route id leaves the key out.
            if (!TextUtils.isEmpty(routeId)) {
                json.put("route_id", routeId);
            }

            return json;
        }

        @Override
        public final void fromJsonPacket(JSONObject json) throws JSONException {
            action = json.has("action") ? json.getString("action") : null;
            shareType = json.has("share_type") ? json.getString("share_type") : null;
            eta = json.has("eta") ? json.getDouble("eta") : null;
            entityId = json.has("entity_id") ? json.getString("entity_id") : null;
            routeId = json.has("route_id") ? json.getString("route_id") : null;
        }
    }

    /**
     * Event for a share; trigger and share type are always present as text or JSON null, every
     * other key only when set.
     */
    public static class ShareLog extends LogEvent {
        public String trigger;
        public String shareType;
        public String entityId;
        public Double eta;
        public Double distance;
        /**
         * Boxed, like the other numbers here, so null means unset and leaves the key out.
         */
        public Integer recipientCount;
        public String routeId;
        public Double destLat;
        public Double destLon;
        public String searchId;

        @Override
        public JSONObject toJsonPacket() throws JSONException {
            JSONObject json = new JSONObject();
            // A null or empty trigger becomes JSON null.
            if (TextUtils.isEmpty(trigger)) {
                json.put("trigger", JSONObject.NULL);
            }
            else {
                json.put("trigger", trigger);
            }

            if (TextUtils.isEmpty(shareType)) {
                json.put("share_type", JSONObject.NULL);
            }
            else {
                json.put("share_type", shareType);
            }

            // Newlines are removed from the stored id before it is put; an empty id leaves the key
            // out.
            if (entityId != null && entityId.length() > 0) {
                if (entityId.contains("\n")) {
                    entityId = entityId.replace("\n", "");
                }
                json.put("entity_id", entityId);
            }

            if (eta != null) {
                json.put("eta", eta.doubleValue());
            }

            if (distance != null) {
                json.put("distance", distance.doubleValue());
            }

            if (recipientCount != null) {
                json.put("recipient_count", recipientCount.intValue());
            }

            if (routeId != null && routeId.length() > 0) {
                json.put("route_id", routeId);
            }

            if (destLat != null) {
                json.put("dest_lat", destLat.doubleValue());
            }

            if (destLon != null) {
                json.put("dest_lon", destLon.doubleValue());
            }

            if (searchId != null && searchId.length() > 0) {
                json.put("search_id", searchId);
            }

            return json;
        }

        @Override
        public final void fromJsonPacket(JSONObject json) throws JSONException {
            trigger = json.has("trigger") ? json.getString("trigger") : null;
            shareType = json.has("share_type") ? json.getString("share_type") : null;
            entityId = json.has("entity_id") ? json.getString("entity_id") : null;
            eta = json.has("eta") ? json.getDouble("eta") : null;
            distance = json.has("distance") ? json.getDouble("distance") : null;
            // getInt gives a primitive that is boxed into the Integer field; a missing key gives
            // null.
            recipientCount = json.has("recipient_count") ? json.getInt("recipient_count") : null;
            routeId = json.has("route_id") ? json.getString("route_id") : null;
            destLat = json.has("dest_lat") ? json.getDouble("dest_lat") : null;
            destLon = json.has("dest_lon") ? json.getDouble("dest_lon") : null;
            searchId = json.has("search_id") ? json.getString("search_id") : null;
        }
    }

    /**
     * Event for sharing a place; action, share type, screen and entity id are always present, the
     * search id only when set.
     */
    public static class SharePlaceLog extends LogEvent {
        public String action;
        public String shareType;
        public String entityId;
        public String displayScreen;
        public String searchId;

        @Override
        public JSONObject toJsonPacket() throws JSONException {
            JSONObject json = new JSONObject();
            if (action == null) {
                action = "";
            }
            json.put("action", action);

            // A null or empty share type becomes JSON null.
            if (shareType == null || shareType.isEmpty()) {
                json.put("share_type", JSONObject.NULL);
            }
            else {
                json.put("share_type", shareType);
            }

            if (displayScreen == null) {
                displayScreen = "";
            }
            json.put("display_screen", displayScreen);

            // A null id is stored back as "" and then sent as JSON null.
            if (entityId == null) {
                entityId = "";
            }
            if (entityId != null && entityId.length() != 0) {
                if (entityId.contains("\n")) {
                    entityId = entityId.replace("\n", "");
                }
                json.put("entity_id", entityId);
            }
            else {
                json.put("entity_id", JSONObject.NULL);
            }

            if (searchId != null && searchId.length() > 0) {
                json.put("search_id", searchId);
            }

            return json;
        }

        @Override
        public final void fromJsonPacket(JSONObject json) throws JSONException {
            // No key is read in this class; reading is left to LogEvent.fromJsonPacket.
            super.fromJsonPacket(json);
        }
    }

    /**
     * Both fields are private, so inside this class only fromJsonPacket sets them; nulls are sent
     * as "" while the fields stay null.
     */
    public static class Show3DBuildingsLog extends LogEvent {

        private String action;
        private String show3dBuildings;

        @Override
        public JSONObject toJsonPacket() throws JSONException {
            JSONObject json = new JSONObject();
            json.put("action", action == null ? "" : action);
            json.put("show_3d_buildings", show3dBuildings == null ? "" : show3dBuildings);
            return json;
        }

        @Override
        public final void fromJsonPacket(JSONObject json) throws JSONException {
            // A missing key resets each field to null.
            action = json.has("action") ? json.getString("action") : null;
            show3dBuildings = json.has("show_3d_buildings") ? json.getString("show_3d_buildings") : null;
        }
    }

    /**
     * Event for a software update, with a legacy id, an optional nested object and an optional
     * mode.
     */
    public static class SoftwareUpdateLog extends UserLogEvent {

        public String legacyRegVid;
        /**
         * Put as a nested object, so it appears as a sub-object rather than a string; left out
         * when null.
         */
        public JSONObject additionalInfo;
        public String mode;

        @Override
        public JSONObject toJsonPacket() {
            JSONObject json = new JSONObject();

            try {
                json.put("legacy_reg_vid", nullToEmpty2(legacyRegVid));
                if (additionalInfo != null) {
                    json.put("additional_info", additionalInfo);
                }
                // A null or empty mode leaves the key out.
                if (mode!=null && mode.isEmpty()==false) {
                    json.put("mode", mode);
                }
            }
            catch (JSONException jsonEx) {
                jsonEx.printStackTrace();
            }

            return json;
        }

        @Override
        public final void fromJsonPacket(JSONObject json) throws JSONException {
            legacyRegVid = json.has("legacy_reg_vid") ? json.getString("legacy_reg_vid") : null;
            // getJSONObject throws JSONException if the value is not a JSON object.
            additionalInfo = json.has("additional_info") ? json.getJSONObject("additional_info") : null;
            mode = json.has("mode") ? json.getString("mode") : null;
        }

        @Override
        public final String buildVerboseJson() {
            return EventType.SOFTWARE_UPDATE.name();
        }

        @Override
        public final String buildCompactJson() {
            return AnalyticsEventName.SoftwareUpdate.name();
        }



    }

    /**
     * Event for a speech command; trigger, vendor and status are always present as strings, the
     * recognized command only when set.
     */
    public static class SpeechLog extends LogEvent {
        public String trigger;
        public String recognizedCommand;
        public String vendor;
        public String status;

        public SpeechLog() {
        }

        @Override
        public JSONObject toJsonPacket() throws JSONException {
            JSONObject json = new JSONObject();
            // Null trigger, vendor and status are stored back as "" before being put.
            if (trigger == null) {
                trigger = "";
            }
            json.put("trigger", trigger);

            // A null or empty command leaves the key out.
            if (recognizedCommand != null && recognizedCommand.length() > 0) {
                json.put("recognized_command", recognizedCommand);
            }

            if (vendor == null) {
                vendor = "";
            }
            json.put("vendor", vendor);

            if (status == null) {
                status = "";
            }
            json.put("status", status);

            return json;
        }

        @Override
        public final void fromJsonPacket(JSONObject json) throws JSONException {
            trigger = json.has("trigger") ? json.getString("trigger") : null;
            recognizedCommand = json.has("recognized_command") ? json.getString("recognized_command") : null;
            vendor = json.has("vendor") ? json.getString("vendor") : null;
            status = json.has("status") ? json.getString("status") : null;
        }
    }

    /**
     * Event for the static direction list, with action and route id.
     */
    public static class StaticNavDirectionLog extends LogEvent {
        public String action;
        public String routeId;

        @Override
        public final void fromJsonPacket(JSONObject json) throws JSONException {
            // A missing key resets each field to null.
            action = json.has("action") ? json.getString("action") : null;
            routeId = json.has("route_id") ? json.getString("route_id") : null;
        }

        @Override
        public JSONObject toJsonPacket() throws JSONException {
            JSONObject json = new JSONObject();
            // action is put as it is; Android's JSONObject.put removes the key for a null value,
            // so an unset action leaves the packet without "action".
            json.put("action", action);
            // A null or empty route id leaves the key out.
            if (!TextUtils.isEmpty(routeId)) {
                json.put("route_id", routeId);
            }
            return json;
        }
    }

    /**
     * <code>StopEditAction<code> defines the enum about stop_edit  action need Type.
     * 
     *
     */
    public enum StopEditAction {
    	/** used as "action" when user wants to add a stop.*/
    	ADDSTOP,
    	/** used as "action" when user wants to delete a stop. */
    	DELETESTOP,
    	/** used as "action" when user wants to cancel stop. */
    	CANCEL;
    }

    /**
     * Event for swiping the detail view; most keys are always written, category id, nav id and
     * search id only when they hold text.
     */
    public static class SwipeDetailLog extends UserLogEvent {

        public String action;
        public String size;
        public String category;
        public String entityId;
        /**
         * Private, like navId, so inside this class only fromJsonPacket assigns them.
         */
        private String categoryId;
        private String navId;
        public String searchId;
        public boolean isSponsored;
        public double distance;

        @Override
        public JSONObject toJsonPacket() {
            JSONObject json = new JSONObject();

            try {
                json.put("action", nullToEmpty2(action));
                json.put("size", nullToEmpty2(size));
                json.put("distance", distance);
                json.put("category", nullToEmpty2(category));
                json.put("is_sponsored", isSponsored);
                // Newlines are removed from the stored id only when it has text.
                if (entityId != null && !entityId.isEmpty() && entityId.contains("\n")) {
                    entityId = entityId.replace("\n", "");
                }
                // Unlike ResizeDetailLog, entity_id is always put, through nullToEmpty2.
                json.put("entity_id", nullToEmpty2(entityId));

                if (categoryId != null && !categoryId.isEmpty()) {
                    json.put("category_id", nullToEmpty2(categoryId));
                }

                if (navId != null && !navId.isEmpty()) {
                    json.put("nav_id", nullToEmpty2(navId));
                }

                if (searchId != null && !searchId.isEmpty()) {
                    json.put("search_id", nullToEmpty2(searchId));
                }
            }
            catch (JSONException jsonEx) {
                jsonEx.printStackTrace();
            }

            return json;
        }

        @Override
        public final void fromJsonPacket(JSONObject json) throws JSONException {
            action = json.has("action") ? json.getString("action") : null;
            size = json.has("size") ? json.getString("size") : null;
            category = json.has("category") ? json.getString("category") : null;
            isSponsored = json.has("is_sponsored") ? json.getBoolean("is_sponsored") : false;
            // A missing distance reads as 0 and a missing sponsored flag as false.
            distance = json.has("distance") ? json.getDouble("distance") : 0;
            entityId = json.has("entity_id") ? json.getString("entity_id") : null;
            categoryId = json.has("category_id") ? json.getString("category_id") : null;
            navId = json.has("nav_id") ? json.getString("nav_id") : null;
            searchId = json.has("search_id") ? json.getString("search_id") : null;
        }

        @Override
        public final String buildVerboseJson() {
            return EventType.SWIPE_DETAIL.name();
        }

        @Override
        public final String buildCompactJson() {
            return AnalyticsEventName.SwipeDetail.name();
        }
    }

    /**
     * One class for two events: the constructor flag picks the favorites or recents names in both
     * name methods.
     */
    public static class SwipePersonalDataLog extends UserLogEvent {

        public SwipeAction action;
        public String category;
        public String categoryId;
        public String entityId;
        public ResultStatus status;
        private boolean favorite = false;

        /**
         * favorite is set only here, so the event kind is fixed at creation.
         */
        public SwipePersonalDataLog(boolean isFavorite) {
            this.favorite = isFavorite;
        }

        @Override
        public final String buildVerboseJson() {
            // Starts from the recents name and switches to SWIPE_FAVORITE only when favorite is
            // true.
            String json = EventType.SWIPE_RECENT.name();
            if(favorite){
                json = EventType.SWIPE_FAVORITE.name();
            }
            return json;
        }

        @Override
        public final String buildCompactJson() {
            String json =AnalyticsEventName.SwipeRecent.name();
            if(favorite){
                json = AnalyticsEventName.SwipeFavorite.name();
            }
            return json;
        }

        @Override
        public JSONObject toJsonPacket() throws JSONException {
            JSONObject json = new JSONObject();
            if (action != null) {
                json.put("action", action.toString());
            }else{
                json.put("action", "");
            }

            // Null category id, category and entity id are stored back as "" before being put, so
            // all three keys are always present as strings.
            if (categoryId == null) {
                categoryId = "";
            }
            json.put("category_id", categoryId);

            if (category == null) {
                category = "";
            }
            json.put("category", category);

            if (entityId == null) {
                entityId = "";
            }
            // Newlines are removed from the stored id only when it has text.
            if (entityId.length() > 0 && entityId.contains("\n")) {
                entityId = entityId.replace("\n", "");
            }
            json.put("entity_id", entityId);

            if (status != null) {
                // Puts the ResultStatus object itself, while DeletePersonalDataLog puts
                // status.toString(); both use the "status" key and are left out when null.
                json.put("status", status);
            }
            return json;
        }

        @Override
        public final void fromJsonPacket(JSONObject json) throws JSONException {
            if (json != null) {
                // valueOf throws IllegalArgumentException for a string that names no SwipeAction
                // or ResultStatus constant; a null packet changes nothing.
                action = json.has("action") ? SwipeAction.valueOf(json.getString("action")) : null;
                categoryId = json.has("category_id") ? json.getString("category_id") : null;
                category = json.has("category") ? json.getString("category") : null;
                entityId = json.has("entity_id") ? json.getString("entity_id") : null;
                status = json.has("status") ? ResultStatus.valueOf(json.getString("status")) : null;
            }
        }
    }

    /**
     * Event for the tab bar, with action, type, screen and the number of listed items.
     */
    public static class TabBarLog extends UserLogEvent {

        public String action;
        public String type;

        /**
         * Alias of type; copyAliasesToFields copies it there.
         */
        public String type16;

        @Override
        public void copyAliasesToFields() {
            // A non-null type16 overwrites type; a null alias leaves type alone.
            if (type16 != null)
                type = type16;
        }
        public String displayScreen;
        /**
         * Sent when zero or more, so a fresh 0 is sent and a negative value is left out; a packet
         * without the key reads as -1.
         */
        public int numberOfListedItems;

        @Override
        public JSONObject toJsonPacket() {
            JSONObject json = new JSONObject();

            try {
                // Action, type and screen are always put through nullToEmpty2.
                json.put("action", nullToEmpty2(action));
                json.put("type", nullToEmpty2(type));
                json.put("display_screen", nullToEmpty2(displayScreen));

                if (numberOfListedItems >= 0) {
                    json.put("number_of_listed_items", numberOfListedItems);
                }
            }
            catch (JSONException jsonEx) {
                jsonEx.printStackTrace();
            }

            return json;
        }

        @Override
        public final void fromJsonPacket(JSONObject json) throws JSONException {
            action = json.has("action") ? json.getString("action") : null;
            type = json.has("type") ? json.getString("type") : null;
            displayScreen = json.has("display_screen") ? json.getString("display_screen") : null;
            numberOfListedItems = json.has("number_of_listed_items") ? json.getInt("number_of_listed_items") : -1;
        }

        @Override
        public final String buildVerboseJson() {
            return EventType.TAB_BAR.name();
        }

        @Override
        public final String buildCompactJson() {
            return AnalyticsEventName.TabBar.name();
        }
    }

    /**
     * Event for the terms and conditions screen; nulls are sent as "" while the fields stay null.
     */
    public static class TermsAndConditionsLog extends LogEvent {

        public String action;
        public String trigger;

        @Override
        public JSONObject toJsonPacket() throws JSONException {
            JSONObject json = new JSONObject();
            json.put("action", action == null ? "" : action);
            json.put("trigger", trigger == null ? "" : trigger);
            return json;
        }

        @Override
        public final void fromJsonPacket(JSONObject json) throws JSONException {
            // A missing key resets each field to null.
            action = json.has("action") ? json.getString("action") : null;
            trigger = json.has("trigger") ? json.getString("trigger") : null;
        }
    }

    /**
     * Event for traffic details; all four keys are always put through nullToEmpty2.
     */
    public static class TrafficDetailsLog extends UserLogEvent {

        public String action;
        public String type;

        /**
         * Alias of type; copyAliasesToFields copies it there.
         */
        public String type17;

        @Override
        public void copyAliasesToFields() {
            // A non-null type17 overwrites type; a null alias leaves type alone.
            if (type17 != null)
                type = type17;
        }
        public String description;
        public String displayScreen;

        @Override
        public JSONObject toJsonPacket() {
            JSONObject json = new JSONObject();

            try {
                json.put("action", nullToEmpty2(action));
                json.put("type", nullToEmpty2(type));
                json.put("description", nullToEmpty2(description));
                json.put("display_screen", nullToEmpty2(displayScreen));
            }
            catch (JSONException jsonEx) {
                jsonEx.printStackTrace();
            }

            return json;
        }

        @Override
        public final void fromJsonPacket(JSONObject json) throws JSONException {
            // A missing key resets each field to null.
            action = json.has("action") ? json.getString("action") : null;
            type = json.has("type") ? json.getString("type") : null;
            description = json.has("description") ? json.getString("description") : null;
            displayScreen = json.has("display_screen") ? json.getString("display_screen") : null;
        }

        @Override
        public final String buildVerboseJson() {
            return EventType.TRAFFIC_DETAILS.name();
        }

        @Override
        public final String buildCompactJson() {
            return AnalyticsEventName.TrafficDetails.name();
        }
    }

    /**
     * Event for traffic data, with a trigger, two vendors and an incident count.
     */
    public static class TrafficLog extends LogEvent {
        public String trigger;
        public String flowVendor;
        public String incidentVendor;
        /**
         * Boxed so that null leaves "incident_count" out.
         */
        public Integer incidentCount;

        @Override
        public JSONObject toJsonPacket() throws JSONException {
            JSONObject json = new JSONObject();
            // A null or empty trigger leaves the key out, while an empty vendor becomes JSON null.
            if (!TextUtils.isEmpty(trigger)) {
                json.put("trigger", trigger);
            }

            if (TextUtils.isEmpty(flowVendor)) {
                json.put("flow_vendor", JSONObject.NULL);
            }
            else {
                json.put("flow_vendor", flowVendor);
            }

            if (TextUtils.isEmpty(incidentVendor)) {
                json.put("incident_vendor", JSONObject.NULL);
            }
            else {
                json.put("incident_vendor", incidentVendor);
            }

            if (incidentCount != null) {
                // Sent as a string, so 3 becomes "3", and read back by parsing that string.
                json.put("incident_count", String.valueOf(incidentCount));
            }

            return json;
        }

        @Override
        public final void fromJsonPacket(JSONObject json) throws JSONException {
            trigger = json.has("trigger") ? json.getString("trigger") : null;
            flowVendor = json.has("flow_vendor") ? json.getString("flow_vendor") : null;
            incidentVendor = json.has("incident_vendor") ? json.getString("incident_vendor") : null;
            // A missing count becomes 0, not null; Integer.valueOf throws NumberFormatException
            // for a non-integer string such as "3.0".
            incidentCount = json.has("incident_count") ? Integer.valueOf(json.getString("incident_count")) : 0;
        }
    }

    /**
     * Event for a user login; credential type, key and login event are always present, the other
     * five fields only when they hold text.
     */
    public static class UserLoginLog extends UserLogEvent {

        public String credentialType;
        public String credentialKey;
        public String loginEvent;
        public String status;
        public String causedBy;

        /**
         * Private, like lastName and existingUserId, so inside this class only fromJsonPacket
         * assigns them.
         */
        private String firstName;
        private String lastName;
        private String existingUserId;

        @Override
        public final String buildVerboseJson() {
            return EventType.USER_LOGIN.name();
        }

        @Override
        public final String buildCompactJson() {
            return AnalyticsEventName.UserLogin.name();
        }

        @Override
        public JSONObject toJsonPacket() throws JSONException {
            JSONObject json = new JSONObject();

            // Null credential type, key and login event are stored back as "" before being put.
            if (credentialType == null) {
                credentialType = "";
            }
            json.put("credential_type", credentialType);

            if (credentialKey == null) {
                credentialKey = "";
            }
            json.put("credential_key", credentialKey);

            if (loginEvent == null) {
                loginEvent = "";
            }
            json.put("login_event", loginEvent);

            // Each of the five optional keys is left out when null or empty.
            if (!TextUtils.isEmpty(firstName)) {
                json.put("first_name", firstName);
            }

            if (!TextUtils.isEmpty(lastName)) {
                json.put("last_name", lastName);
            }

            if (!TextUtils.isEmpty(existingUserId)) {
                json.put("existing_user_id", existingUserId);
            }

            if (!TextUtils.isEmpty(status)) {
                json.put("status", status);
            }

            if (!TextUtils.isEmpty(causedBy)) {
                json.put("caused_by", causedBy);
            }

            return json;
        }

        @Override
        public final void fromJsonPacket(JSONObject json) throws JSONException {
            credentialType = json.has("credential_type") ? json.getString("credential_type") : null;
            credentialKey = json.has("credential_key") ? json.getString("credential_key") : null;
            loginEvent = json.has("login_event") ? json.getString("login_event") : null;
            // Missing optional keys read as "" rather than null, which the next write leaves out.
            firstName = json.has("first_name") ? json.getString("first_name") : "";
            lastName = json.has("last_name") ? json.getString("last_name") : "";
            existingUserId = json.has("existing_user_id") ? json.getString("existing_user_id") : "";
            status = json.has("status") ? json.getString("status") : "";
            causedBy = json.has("caused_by") ? json.getString("caused_by") : "";
        }
    }

    /**
     * Event for a user logout; credential type and key are always present as strings, the names
     * only when they hold text.
     */
    public static class UserLogoutLog extends UserLogEvent {

        /**
         * Starts as "", but fromJsonPacket can set it to null when the key is missing, which
         * toJsonPacket turns back into "".
         */
        private String credentialKey = "";
        private String credentialType = "";

        private String firstName;
        private String lastName;

        @Override
        public final String buildVerboseJson() {
            return EventType.USER_LOGOUT.name();
        }

        @Override
        public final String buildCompactJson() {
            return AnalyticsEventName.UserLogout.name();
        }

        @Override
        public JSONObject toJsonPacket() throws JSONException {
            JSONObject json = new JSONObject();

            // A null credential type is stored back as "" before being put.
            if (credentialType == null) {
                credentialType = "";
            }

            json.put("credential_type", credentialType);

            if (credentialKey == null) {
                credentialKey = "";
            }

            json.put("credential_key", credentialKey);

            // Each name is left out when null or empty.
            if (firstName != null && firstName.isEmpty()==false) {
                json.put("first_name", firstName);
            }

            if (lastName != null && lastName.isEmpty()==false) {
                json.put("last_name", lastName);
            }

            return json;
        }

        @Override
        public final void fromJsonPacket(JSONObject json) throws JSONException {
            // A null packet leaves every field unchanged.
            if (json != null) {
                credentialKey = json.has("credential_key") ? json.getString("credential_key") : null;
                credentialType = json.has("credential_type") ? json.getString("credential_type") : null;
                firstName = json.has("first_name") ? json.getString("first_name") : null;
                lastName = json.has("last_name") ? json.getString("last_name") : null;
            }
        }
    }

    /**
     * <code>VehicleIcon</code> defines the vehicle icons.
     *
     */
    public enum VehicleIcon {
        /**
         * The constants carry no values of their own, so each is known only by its name and its
         * position; valueOf accepts exactly these names.
         */
        ARROW,
        SPORTS_CAR,
        CLASSIC_CAR,
        COMPACT_CAR,
        CONVERTIBLE,
        MAIN_BATTLE_TANK,
        MINIVAN,
        MONSTER_TRUCK,
        MOTORCYCLE,
        MUSCLE_CAR,
        OLD_SCHOOL,
        SUV,
        SPACE_FIGHTER,
        FRANK,
        SPIDER,
        SKULL,
        JACKO,
        RUDY,
        ELF_CAP,
        NEW_YEAR_TOPPER,
        SANTAS_LID,
        POLARIS
    }

    /**
     * Event for viewing a commute report, with type, action, entity id, eta and incident count.
     */
    public static class ViewCommuteReportLog extends UserLogEvent {

        public String type;

        /**
         * Alias of type; copyAliasesToFields copies it there.
         */
        public String type18;

        @Override
        public void copyAliasesToFields() {
            // A non-null type18 overwrites type; a null alias leaves type alone.
            if (type18 != null)
                type = type18;
        }
        public String action;
        public String entityId;
        public double eta;
        public int numberOfIncidents;

        @Override
        public JSONObject toJsonPacket() {
            JSONObject json = new JSONObject();

            try {
                json.put("type", nullToEmpty2(type));
                json.put("action", nullToEmpty2(action));

                // A null or empty id becomes JSON null; otherwise newlines are stripped in the
                // field before it is put.
                if (entityId != null && entityId.length() != 0) {
                    if (entityId.contains("\n")) {
                        entityId = entityId.replace("\n", "");
                    }
                    json.put("entity_id", entityId);
                } else {
                    json.put("entity_id", JSONObject.NULL);
                }

                // Sent only when positive; 0 or less becomes JSON null, so a missing eta read as 0
                // is written back as null.
                json.put("eta", eta > 0 ? eta : JSONObject.NULL);
                // Sent when zero or more, so the default 0 always appears.
                if (numberOfIncidents >= 0) {
                    json.put("number_of_incidents", numberOfIncidents);
                }
            } catch (JSONException jsonEx) {
                jsonEx.printStackTrace();
            }

            return json;
        }

        @Override
        public final void fromJsonPacket(JSONObject json) throws JSONException {
            type = json.has("type") ? json.getString("type") : null;
            action = json.has("action") ? json.getString("action") : null;
            entityId = json.has("entity_id") ? json.getString("entity_id") : null;
            eta = json.has("eta") ? json.getDouble("eta") : 0;
            numberOfIncidents = json.has("number_of_incidents") ? json.getInt("number_of_incidents") : 0;
        }

        @Override
        public final String buildVerboseJson() {
            return EventType.VIEW_COMMUTE_REPORT.name();
        }

        @Override
        public final String buildCompactJson() {
            return AnalyticsEventName.ViewCommuteReport.name();
        }
    }

    /**
     * Event for viewing a suggestion, with a single UserAction.
     */
    public static class ViewSuggestionLog extends UserLogEvent {

        public UserAction action;

        @Override
        public final String buildVerboseJson() {
            return EventType.VIEW_SUGGESTION.name();
        }

        @Override
        public final String buildCompactJson() {
            return AnalyticsEventName.ViewSuggestion.name();
        }

        @Override
        public JSONObject toJsonPacket() throws JSONException {
            JSONObject json = new JSONObject();
            // action must be set before serialising: a null action makes action.toString() throw
            // NullPointerException.
            json.put("action", action.toString());

            return json;
        }

        @Override
        public final void fromJsonPacket(JSONObject json) throws JSONException {
            if (json != null) {
                // UserAction.valueOf throws IllegalArgumentException for a string that names no
                // constant; a null packet changes nothing.
                action = json.has("action") ? UserAction.valueOf(json.getString("action")) : null;
            }
        }
    }

    /**
     * Defines constants that represent the type of component that initiated voice 
     * input.
     * 
     *
     */
    public enum VoiceInputType {

    	/** Voice input initiated via a trigger phrase */
    	KEY_PHRASE,

    	/** Voice input initiated via a button */
    	BUTTON;
    }

    /**
     * <code>WaypointLog</code> log about waypoint.
     * 
     *
     */
    public static class WaypointLog extends LogEvent {

    	/** action */
    	public String action;
    	/** categoryId */
    	public String categoryId;
    	/** category */
    	public String category;
    	/** entityId */
    	public String entityId;
    	/** navId */
    	public String navId;
    	/** searchId */
    	public String searchId;

    	/**
    	 * {@inheritDoc}
    	 */
    	@Override
    	public JSONObject toJsonPacket() throws JSONException {
    		// Every key except entity_id is always present as a string, because null fields are
    		// stored back as "" before being put.
    		JSONObject json = new JSONObject();
    		if (action == null) {
    			action = "";
    		}
    		json.put("action", action);

    		if (categoryId == null) {
    			categoryId = "";
    		}
    		json.put("category_id", categoryId);

    		if (category == null) {
    			category = "";
    		}

    		json.put("category", category);

    		// Newlines are removed from the stored id before it is put; a null or empty id leaves
    		// the key out.
    		if (entityId != null && entityId.length() > 0) {
    			if (entityId.contains("\n")) {
    				entityId = entityId.replace("\n", "");
    			}
    			json.put("entity_id", entityId);
    		}

    		if (navId == null) {
    			navId = "";
    		}
    		json.put("nav_id", navId);

    		if (searchId == null) {
    			searchId = "";
    		}
    		json.put("search_id", searchId);
    		return json;
    	}

    	/**
    	 * {@inheritDoc}
    	 */
    	@Override
    	public final void fromJsonPacket(JSONObject jsonPacket) throws JSONException {
    		// Each present key overwrites its field and each missing key resets it to null; the
    		// this. prefix and the bare assignments refer to the same fields.
    		if (jsonPacket.has("action")) {
    			this.action = jsonPacket.getString("action");
    		} else {
    			action = null;
    		}
    		if (jsonPacket.has("category_id")) {
    			this.categoryId = jsonPacket.getString("category_id");
    		} else {
    			categoryId = null;
    		}
    		if (jsonPacket.has("category")) {
    			this.category = jsonPacket.getString("category");
    		} else {
    			category = null;
    		}
    		if (jsonPacket.has("entity_id")) {
    			this.entityId = jsonPacket.getString("entity_id");
    		} else {
    			entityId = null;
    		}


    		if (jsonPacket.has("nav_id")) {
    			this.navId = jsonPacket.getString("nav_id");
    		} else {
    			navId = null;
    		}


    		if (jsonPacket.has("search_id")) {
    			this.searchId = jsonPacket.getString("search_id");
    		} else {
    			searchId = null;
    		}
    	}

    }
}
