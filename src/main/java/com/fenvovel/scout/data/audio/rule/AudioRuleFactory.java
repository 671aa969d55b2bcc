/*
 * Turns an audio rule into the player that builds its audio, pairing each rule type with its
 * player class and with a rule stream opened from the locale's asset folder. Players for composite
 * rules (info, action with follow-up, speed trap, traffic incident) call back into createPlayer
 * for their nested rules, so this factory is the dispatch point for the whole rule tree. It holds
 * no state beyond its singleton instance.
 */
package com.fenvovel.scout.data.audio.rule;

import android.app.Application;
import android.content.res.AssetManager;

import com.fenvovel.core.logging.Logger;
import com.fenvovel.core.media.rule.Rule;
import com.fenvovel.core.media.rule.RulePlayer;
import com.fenvovel.foundation.log.LogPriority;
import com.fenvovel.scout.app2.ContextManager;
import com.fenvovel.scout.data.audio.prompt.AudioClipFactory;
import com.fenvovel.scout.data.store.AppPrefs;

import java.io.IOException;
import java.io.InputStream;

/**
 * Create rule players by corresponding audio rule.
 */
public final class AudioRuleFactory {

    private static AudioRuleFactory INSTANCE = new AudioRuleFactory();

    private AudioRuleFactory() {

    }

    public static AudioRuleFactory getInstance() {
        return INSTANCE;
    }

    /**
     * Factory method to create a audio rule player.
     *
     * @param rule audio rule to play.
     * @return a rule player.
     */
    @SuppressWarnings("unchecked")
    public final RulePlayer<?> createPlayer(Rule rule) {
        RulePlayer player = null;
        // The cast throws ClassCastException for a Rule that is not an AudioRule.
        AudioRule r = (AudioRule) rule;
        // Aliases are copied before dispatch so the player reads the primary fields; e.g. a
        // NavActionRule with code 5 and actionCode 0 reaches its player with actionCode 5.
        r.copyAliasesToFields();

        // A null type throws NullPointerException here; each case also casts to the subclass
        // matching the type, so a rule whose type field disagrees with its class throws
        // ClassCastException. All nine RuleType constants have a case.
        switch (r.type) {
            case distance:
                player = new DistanceRulePlayer(
                        AudioClipFactory.getInstance(), openRuleStream(r.type), (DistanceRule) r);
                break;
            case navAction:
                player = new NavActionRulePlayer(
                        AudioClipFactory.getInstance(), openRuleStream(r.type), (NavActionRule) r);
                break;
            case navAdi:
                player = new NavAdiRulePlayer(
                        AudioClipFactory.getInstance(), openRuleStream(r.type), (NavAdiRule) r);
                break;
            case navAdiTurn:
                player = new NavAdiTurnRulePlayer(
                        AudioClipFactory.getInstance(), openRuleStream(r.type), (NavAdiTurnRule) r);
                break;
            case navDestination:
                player = new NavDestinationRulePlayer(
                        AudioClipFactory.getInstance(), openRuleStream(r.type), (NavDestinationRule) r);
                break;
            case navInfo:
                player = new NavInfoRulePlayer(
                        AudioClipFactory.getInstance(), openRuleStream(r.type), (NavInfoRule) r);
                break;
            case navTightTurn:
                player = new TightTurnRulePlayer(
                        AudioClipFactory.getInstance(), openRuleStream(r.type), (TightTurnRule) r);
                break;
            case speedTrap:
                player = new SpeedTrapRulePlayer(
                        AudioClipFactory.getInstance(), openRuleStream(r.type), (SpeedTrapRule) r);
                break;
            case trafficIncident:
                player = new TrafficIncidentRulePlayer(
                        AudioClipFactory.getInstance(), openRuleStream(r.type), (TrafficIncidentRule) r);
                break;
        }

        return player;
    }

    /**
     * Create a InputStream in order to read certain type of audio rule.
     *
     * @param ruleType audio rule type.
     * @return a stream from asset manager, or null if the rule could not be opened.
     */
    public final RulePlayer<?> openRuleStream(Rule rule) {
        // Delegates to createPlayer and returns the player, not a stream.
        return createPlayer(rule);
    }

    private InputStream openRuleStream(RuleType ruleType) {
        Application context = ContextManager.getInstance().getAppInfo().application;
        String locale = AppPrefs.getInstance().getCurrentLocale();
        AssetManager assets = context.getAssets();
        InputStream stream = null;

        try {
            // Each call opens a fresh stream, so every player, including those created for nested
            // rules, gets its own.
            stream = assets.open("app/audio/" + locale + "/rules/" + ruleType.file() + ".rbn");
        } catch (IOException e) {
            // A missing or unreadable rule file is logged as a warning, and the player is then
            // built with a null source instead of failing.
            Logger.log(LogPriority.warn, this.getClass(), "load audio rule failed.", e);
        }

        return stream;
    }
}
