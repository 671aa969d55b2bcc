/*
 * Checks how analytics log objects become the JSON packet that is uploaded, and how they read one
 * back. Fields left unset are sent as empty strings rather than left out. A packet read back
 * through fromJsonPacket that lacks a key gives that key empty on the next toJsonPacket.
 */
package com.fenvovel.scout.log;

import static org.junit.Assert.assertEquals;

import org.json.JSONObject;
import org.junit.Test;

/**
 * The JSON packet of an analytics event as it is uploaded, and its round trip.
 */
public class AnalyticsEventJsonTest
{
    @Test
    public void commuteAlertSetupSendsEveryFieldAndEmptyForUnset() throws Exception
    {
        Analytics.CommuteAlertSetupLog log = new Analytics.CommuteAlertSetupLog();
        log.action = "SAVE";
        log.homeToWork = "08:00";

        JSONObject packet = log.toJsonPacket();

        assertEquals("SAVE", packet.getString("action"));
        assertEquals("08:00", packet.getString("home_to_work"));
        assertEquals("", packet.getString("work_to_home"));
        // The commute alert packet has five keys. These are the three read above plus two more,
        // and home_to_work_alert, which the read-back check below uses, is one of them.
        assertEquals(5, packet.length());
        // For this event buildVerboseJson gives only the event type's name, with no field values.
        assertEquals(EventType.COMMUTE_ALERT_SETUP.name(), log.buildVerboseJson());

        Analytics.CommuteAlertSetupLog read = new Analytics.CommuteAlertSetupLog();
        read.fromJsonPacket(new JSONObject("{\"action\":\"SAVE\"}"));
        assertEquals("", read.toJsonPacket().getString("home_to_work_alert"));
    }

    @Test
    public void autosuggestWithNoSuggestionsReadsBack() throws Exception
    {
        Analytics.AutoSuggestLog log = new Analytics.AutoSuggestLog();
        log.type = Analytics.SearchSuggestionType.DID_YOU_MEAN;
        log.setTerm("coffee");

        Analytics.AutoSuggestLog read = new Analytics.AutoSuggestLog();
        read.fromJsonPacket(log.toJsonPacket());

        assertEquals("coffee", read.toJsonPacket().getString("term"));
        // A packet with no suggestions reads back as an empty list, so size() is 0 rather than
        // failing.
        assertEquals(0, read.suggestions.size());
    }

    @Test
    public void speechWithStatusUnsetSendsEmptyStatus() throws Exception
    {
        Analytics.SpeechLog log = new Analytics.SpeechLog();
        log.trigger = "BUTTON";

        assertEquals("", log.toJsonPacket().getString("status"));
    }
}
