/*
 * Builds spoken navigation prompts by looking up cached speech bytes for road, sign post and
 * destination text, joining them into audio clips, mapping turn types to audio codes, and wrapping
 * the result in audio rules that the rule factory turns into a list of clips. buildGuidanceAudio
 * is the main path: it normalizes the upcoming turn types, builds road clips for the current and
 * next segment, picks an info or action rule from the voice event type, and hands that rule to a
 * player. Every speech lookup goes through toAudioBytes and so through the shared audio cache. The
 * destination name comes from the guidance manager singleton. The class has no fields, so calls
 * share no state of their own.
 */
package com.fenvovel.scout.module.nav.navguidance;

import com.fenvovel.core.media.TnAudioData;
import com.fenvovel.map.vo.GuidanceSegment;
import com.fenvovel.map.vo.TurnType;
import com.fenvovel.positionengine.api.NavIndicator;
import com.fenvovel.scout.data.audio.prompt.AudioCache;
import com.fenvovel.scout.data.audio.prompt.AudioClipFactory;
import com.fenvovel.scout.data.audio.rule.AudioRule;
import com.fenvovel.scout.data.audio.rule.AudioRuleFactory;
import com.fenvovel.scout.data.audio.rule.DistanceRule;
import com.fenvovel.scout.data.audio.rule.NavActionRule;
import com.fenvovel.scout.data.audio.rule.NavAdiRule;
import com.fenvovel.scout.data.audio.rule.NavDestinationRule;
import com.fenvovel.scout.data.audio.rule.NavInfoRule;
import com.fenvovel.scout.data.audio.rule.RuleType;
import com.fenvovel.scout.data.store.UnitsType;
import com.fenvovel.scout.module.nav.navguidance.event.VoiceEventType;

import java.util.ArrayList;
import java.util.Arrays;

final class GuidanceAudioBuilder
{
    /**
     * Returns false only when some non-empty text has no cached speech. That happens when road
     * name or additional info is non-empty but neither has cached bytes, or when a non-empty sign
     * post has none. Null or empty inputs leave the result true. Example: roadName "Main", other
     * arguments null, and no cache entry for "Main" gives false.
     */
    public static boolean hasAudio(String roadName, String roadAdditionalInfo, String signPost)
    {
        boolean hasAudio = true;
        if ((roadAdditionalInfo != null && !roadAdditionalInfo.isEmpty()) ||
            (roadName != null && !roadName.isEmpty()))
        {
            byte[] roadNameAudio = toAudioBytes(roadName);
            byte[] roadAdditionaInfoAudio = toAudioBytes(roadAdditionalInfo);
            if ((roadNameAudio == null || roadNameAudio.length <= 0) &&
                (roadAdditionaInfoAudio == null || roadAdditionaInfoAudio.length <= 0))
            {
                // no road name/additional info
                hasAudio = false;
            } else
            {
                // has road name/additional info, check sign post name
                if (signPost != null && !signPost.isEmpty())
                {
                    byte[] signPostAudio = toAudioBytes(signPost);
                    if (signPostAudio == null || signPostAudio.length <= 0)
                    {
                        // no sign post name
                        hasAudio = false;
                    }
                }
            }
        } else
        {
            // no road name/additional info,
            if (signPost != null && !signPost.isEmpty())
            {
                byte[] signPostAudio = toAudioBytes(signPost);
                if (signPostAudio == null || signPostAudio.length <= 0)
                {
                    // no sign post name
                    hasAudio = false;
                }
            }
        }
        return hasAudio;
    }

    /**
     * Speaks the road name of the indicator's next segment under the given cue code. Passing
     * L2L_CONTINUE makes buildAudioClip use intro id 30, and a null first segment goes to
     * getDisplayRoadName.
     */
    public static ArrayList<TnAudioData> buildCueAudio(NavIndicator navIndicator, int idCue)
    {
        TnAudioData displayRoad = buildAudioClip(GuidanceHelper.getDisplayRoadName(null, navIndicator.nextSegment), TurnType.L2L_CONTINUE, null, null);
        NavAdiRule adiRule = new NavAdiRule();
        adiRule.audio = displayRoad;
        adiRule.code = idCue;
        return new ArrayList<TnAudioData>(Arrays.asList(AudioRuleFactory.getInstance().createPlayer(adiRule).getAudioData()));
    }

    public static boolean isStayMiddle(TurnType turnType)
    {
        return turnType == TurnType.STAY_MIDDLE;
    }

    /**
     * Alias of isStayMiddle.
     */
    public static boolean isSilentTurn(TurnType turnType) { return isStayMiddle(turnType); }

    /**
     * Alias of hasAudio.
     */
    public static boolean hasSpeakableText(String roadName, String roadAdditionalInfo, String signPost) { return hasAudio(roadName, roadAdditionalInfo, signPost); }

    /**
     * Folds turn types that share a prompt into one. Merge-ahead, middle exit and stay-middle
     * become continue, and highway-to-highway left or right exits become highway-to-road exits.
     * Null and every other type pass through unchanged.
     */
    private static TurnType normalizeGuidanceType(TurnType turnType)
    {
        if(turnType == null) return null;
        if(turnType == TurnType.H2H_MERGE_AHEAD) return TurnType.L2L_CONTINUE;
        if(turnType == TurnType.H2R_EXIT_MIDDLE) return TurnType.L2L_CONTINUE;
        if(turnType == TurnType.H2H_EXIT_LEFT) return TurnType.H2R_EXIT_LEFT;
        if(turnType == TurnType.H2H_EXIT_RIGHT) return TurnType.H2R_EXIT_RIGHT;

        // Staying middle has same audio as Continue
        if(turnType == TurnType.STAY_MIDDLE) return TurnType.L2L_CONTINUE;

        return turnType;
    }

    /**
     * Prefers the turn info exit number and falls back to parsing the sign post name; the result
     * is 0 when neither gives a number.
     */
    private static int getExitNumber(GuidanceSegment segment)
    {
        int exitNumber = 0;
        if (segment.turnInfo != null && segment.turnInfo.targetNumber > 0)
        {
            exitNumber = segment.turnInfo.targetNumber;
        } else
        {
            String signPost = GuidanceHelper.getSignPostName(segment);
            // Integer.valueOf throws on a null or non-numeric sign post, and the catch leaves
            // exitNumber at 0. For example, a sign post of "12" yields 12.
            try
            {
                exitNumber = Integer.valueOf(signPost);
            } catch (Throwable th)
            {
                // not a number
            }
        }
        return exitNumber;
    }

	/**
	 * Starts from the turn type's own value. Ferry entry and ferry exit replace it with a fixed
	 * code for each info, prepare or action event, and other events keep the value. A U-turn
	 * always yields 4. Example: EXIT_FERRY with prepare gives 175.
	 */
	static int getAudioCode(TurnType type, VoiceEventType voiceEventType)
	{
		int audioCode = type.value();

		switch(type)
		{
		case ENTER_FERRY:
			switch (voiceEventType)
			{
			case info:
				audioCode = 171;
				break;
			case prepare:
				audioCode = 172;
				break;
			case action:
				audioCode = 173;
				break;
			default:
				break;
			}
			return audioCode;
		// Only EXIT_FERRY leaves the switch without returning, so the second switch below picks
		// its code. Every other case returns directly.
		case EXIT_FERRY:
			break;
		case L2L_U_TURN:
			return 4;

		default:
			return audioCode;
		}

		// exit ferry
		switch (voiceEventType)
		{
		case info:
			audioCode = 174;
			break;
		case prepare:
			audioCode = 175;
			break;
		case action:
			audioCode = 176;
			break;
		default:
			break;
		}

		return audioCode;
	}

    private static byte[] toAudioBytes(String strToConvert)
    {
        // Null text short-circuits to null, while an empty string still goes to the cache lookup.
        if(strToConvert == null) return null;
        return AudioCache.getInstance().get(strToConvert);
    }

	/*package*/
	static TnAudioData buildAudioClip(String roadName,
		TurnType turnType, String signPostInfo, String additionalInfo)
	{
        // Each of the three texts is looked up separately, and a piece with no cached bytes is
        // left out of the clip.
        byte[] roadNameAudio = toAudioBytes(roadName);
        byte[] signPostInfoAudio = toAudioBytes(signPostInfo);
        byte[] additionalInfoAudio = toAudioBytes(additionalInfo);

		int intro = 0;
		if (turnType == TurnType.L2L_U_TURN) {
			intro = 31;
		} else if (turnType == TurnType.R2H_ENTER_RIGHT
				|| turnType == TurnType.R2H_ENTER_LEFT
				|| turnType == TurnType.H2H_MERGE_LEFT
				|| turnType == TurnType.H2H_MERGE_RIGHT
				|| turnType == TurnType.H2H_MERGE_AHEAD) {
			intro = -1;
		} else if (turnType == TurnType.STAY_RIGHT
				|| turnType == TurnType.STAY_LEFT
				|| turnType == TurnType.STAY_MIDDLE) {
			intro = 32;
		} else {
			intro = 30;
		}

		// The result is never null but can be empty when no piece has audio.
		TnAudioData displayRoad = new TnAudioData();
        TnAudioData introAudio = intro > 0 ? AudioClipFactory.getInstance().createFromId(intro) : null;
        TnAudioData roadNameAudioClip = null, signPostInfoAudioClip = null, additionalInfoAudioClip = null, extraInfoSepaator = null;

        if(roadNameAudio != null && roadNameAudio.length > 0)
        {
            roadNameAudioClip = AudioClipFactory.getInstance().createFromBytes(roadNameAudio);
        }
        if(signPostInfoAudio != null && signPostInfoAudio.length > 0)
        {
            signPostInfoAudioClip = AudioClipFactory.getInstance().createFromBytes(signPostInfoAudio);
        }
        if(additionalInfoAudio != null && additionalInfoAudio.length > 0)
        {
            // The separator is created only when additional info has speech, so it never appears
            // on its own.
            extraInfoSepaator = AudioClipFactory.getInstance().createFromId(415);
            additionalInfoAudioClip = AudioClipFactory.getInstance().createFromBytes(additionalInfoAudio);
        }
        // Order is intro, then sign post, then road name, then separator plus additional info. The
        // intro is added only when at least one spoken piece exists. When only additional info
        // exists, it follows the intro without a separator.
        if (signPostInfoAudioClip != null || roadNameAudioClip != null)
        {
            if (introAudio != null) displayRoad.append(introAudio);
            if (signPostInfoAudioClip != null) displayRoad.append(signPostInfoAudioClip);
            if (roadNameAudioClip != null) displayRoad.append(roadNameAudioClip);
            if (extraInfoSepaator != null && additionalInfoAudioClip != null)
            {
                displayRoad.append(extraInfoSepaator);
                displayRoad.append(additionalInfoAudioClip);
            }
        } else if (additionalInfoAudioClip != null)
        {
            if (introAudio != null) displayRoad.append(introAudio);
            displayRoad.append(additionalInfoAudioClip);
        }

        return displayRoad;
	}

	/**
	 * Segment1 is the upcoming maneuver, segment2 the one after it, and segment3 only helps name
	 * segment2's road. alternativeRouteSegment replaces segment2 on roundabout entry. Returns null
	 * for distances of at most 1.0, and for a last segment that yields no rule.
	 */
	public static ArrayList<TnAudioData> buildGuidanceAudio(VoiceEventType eventType,
		UnitsType distanceUnit, boolean considerFollowingGuidance, double distance,
		GuidanceSegment guidanceSegment1,
		GuidanceSegment guidanceSegment2,
		GuidanceSegment guidanceSegment3,
		GuidanceSegment alternativeRouteSegment)
	{
		TurnType turnType1 = guidanceSegment1 == null ? null : guidanceSegment1.turnType;
		TurnType turnType2 = guidanceSegment2 == null ? null : guidanceSegment2.turnType;

		// Normalizing happens after the raw types are read. The stay-middle check below therefore
		// uses guidanceSegment2.turnType directly, because normalizing turns STAY_MIDDLE into
		// continue.
		turnType1 = normalizeGuidanceType(turnType1);
		turnType2 = normalizeGuidanceType(turnType2);

		boolean hasFollowingGuidance = false;

		// Following guidance is considered only for action and prepare events, and only when the
		// caller asks for it.
		if (considerFollowingGuidance
			&& (eventType == VoiceEventType.action || eventType == VoiceEventType.prepare))
		{
			hasFollowingGuidance = true;
		}

		if(hasFollowingGuidance && guidanceSegment2 != null && isStayMiddle(guidanceSegment2.turnType))
		{
			// don't play following guidance if the following guidance's turn type is StayMiddle
			hasFollowingGuidance = false;
		}

        TnAudioData displayRoad = null;
        int exitNumberOne = 0, exitNumberTwo = 0;

        // Info events carry no road audio, so displayRoad stays null for them.
        if (eventType != VoiceEventType.info)
        {
            String roadName = GuidanceHelper.getDisplayRoadName(guidanceSegment1, guidanceSegment2);
            String additionalInfo = GuidanceHelper.getSignPostDestination(guidanceSegment1);
            String signPostName = GuidanceHelper.getSignPostName(guidanceSegment1);
            displayRoad = buildAudioClip(roadName, turnType1, signPostName, additionalInfo);
        }

		// Prepare shares the navInfo rule with info, which includes a distance. Action uses
		// navAction, which has no distance.
		RuleType ruleType = RuleType.navInfo;

		if (eventType == VoiceEventType.info || eventType == VoiceEventType.prepare)
        {
			ruleType = RuleType.navInfo;
		} else if (eventType == VoiceEventType.action)
        {
			ruleType = RuleType.navAction;
		}

		ArrayList<TnAudioData> audioList = null;
        if (guidanceSegment2 != null)
        { // not the last segment
            TnAudioData displayRoadTwo = null;
			if(turnType1 == TurnType.ROUNDABOUT_ENTER)
			{
				exitNumberTwo = getExitNumber(guidanceSegment2);
			}
			if(turnType1 == TurnType.ROUNDABOUT_EXIT)
			{
				exitNumberOne = getExitNumber(guidanceSegment1);
			}

			if(turnType1 == TurnType.ROUNDABOUT_ENTER)
			{
				displayRoad = null;
			}

			// Ramp entries and ferry exits also drop the current road clip.
			if(turnType1 == TurnType.F2Z_ENTER_RIGHT
				|| turnType1 == TurnType.F2Z_ENTER_LEFT
				|| turnType1 == TurnType.EXIT_FERRY)
			{
				displayRoad = null;
			}
			switch (turnType1)
			{
				// An action on roundabout entry forces following guidance, even when the caller
				// disabled it or segment2 is stay-middle. The alternative segment replaces
				// segment2 before roadNameTwo is computed. turnType2 was already taken from the
				// original segment2, so only the second road clip reflects the alternative.
				case ROUNDABOUT_ENTER:
					// entering a roundabout: the alternative route segment, if given, replaces the next one
					if (eventType == VoiceEventType.action)
					{
						hasFollowingGuidance = true;
					}
					if (alternativeRouteSegment != null)
					{
						guidanceSegment2 = alternativeRouteSegment;
					}
					break;
				case ROUNDABOUT_EXIT:
					break;
				default:
					break;
			}
            String roadNameTwo = GuidanceHelper.getDisplayRoadName(guidanceSegment2, guidanceSegment3);
            // The second road clip is built only for non-info events with a road name. It uses the
            // raw segment2 turn type for its intro.
            if(roadNameTwo != null && eventType != VoiceEventType.info)
            {
                String signPostNameTwo = GuidanceHelper.getSignPostName(guidanceSegment2);
                String additionalInfoTwo = GuidanceHelper.getSignPostDestination(guidanceSegment2);
                displayRoadTwo = buildAudioClip(roadNameTwo, guidanceSegment2.turnType, signPostNameTwo, additionalInfoTwo);
            }

            // At 1.0 or less no prompt is built and null is returned.
            if(distance <= 1.0)
            {
                audioList = null;
            } else
            {
				// When a following turn is announced, its type is collapsed. Slight, ramp, merge
				// and exit turns to the right become STAY_RIGHT, and right or hard right become
				// L2L_TURN_RIGHT; the left side is handled the same way. Example: H2H_EXIT_RIGHT
				// is first normalized to H2R_EXIT_RIGHT and then becomes STAY_RIGHT.
				if(hasFollowingGuidance)
				{
					if(turnType2 == TurnType.L2L_TURN_SLIGHT_RIGHT
						|| turnType2 == TurnType.R2H_ENTER_RIGHT
						|| turnType2 == TurnType.H2R_EXIT_RIGHT
						|| turnType2 == TurnType.H2H_MERGE_RIGHT
						|| turnType2 == TurnType.H2H_EXIT_RIGHT)
					{
						turnType2 = TurnType.STAY_RIGHT;
					} else if(turnType2 == TurnType.L2L_TURN_RIGHT
						|| turnType2 == TurnType.L2L_TURN_HARD_RIGHT)
					{
						turnType2 = TurnType.L2L_TURN_RIGHT;
					} else if(turnType2 == TurnType.L2L_TURN_SLIGHT_LEFT
						|| turnType2 == TurnType.R2H_ENTER_LEFT
						|| turnType2 == TurnType.H2R_EXIT_LEFT
						|| turnType2 == TurnType.H2H_MERGE_LEFT
						|| turnType2 == TurnType.H2H_EXIT_LEFT)
					{
						turnType2 = TurnType.STAY_LEFT;
					} else if(turnType2 == TurnType.L2L_TURN_LEFT
						|| turnType2 == TurnType.L2L_TURN_HARD_LEFT)
					{
						turnType2 = TurnType.L2L_TURN_LEFT;
					}
				}

				int turnAudio1 = getAudioCode(turnType1, eventType);
				int turnAudio2 = getAudioCode(turnType2, eventType);

                AudioRule rule = null;
                switch (ruleType)
                {
                    case navInfo:
                        NavInfoRule navInfoRule = new NavInfoRule();

						DistanceRule distanceRule = new DistanceRule();
						// The cast truncates toward zero, so a distance of 2.9 is spoken as 2.
						distanceRule.distance = (int) distance;
						distanceRule.unit = distanceUnit;
						navInfoRule.distanceRule = distanceRule;

						NavActionRule navActionRule = new NavActionRule();
						navActionRule.exitNumber = exitNumberOne;
						navActionRule.roadAudio = displayRoad;
						navActionRule.nextExitNumber = exitNumberTwo;
						navActionRule.nextRoadAudio = displayRoadTwo;
						navActionRule.hasNextTurn = hasFollowingGuidance;
						navActionRule.nextCode = turnAudio2;
						navActionRule.code = turnAudio1;
						navInfoRule.actionRule = navActionRule;
                        rule = navInfoRule;
                        break;
                    case navAction:
						NavActionRule actionRule = new NavActionRule();
						actionRule.exitNumber = exitNumberOne;
						actionRule.roadAudio = displayRoad;
						actionRule.nextExitNumber = exitNumberTwo;
						actionRule.nextRoadAudio = displayRoadTwo;
						actionRule.hasNextTurn = hasFollowingGuidance;
						actionRule.nextCode = turnAudio2;
						actionRule.code = turnAudio1;
                        rule = actionRule;
                        break;
                    default:
                        // do nothing
                        break;
                }
                // Both rule types fill the same action fields. The info rule only wraps them
                // together with a distance.
                audioList = new ArrayList<TnAudioData>(Arrays.asList(AudioRuleFactory.getInstance().createPlayer(rule).getAudioData()));
			}
        } else
        { // last segment
            // For the last segment, info events combine the distance with the destination rule,
            // and action events use the destination rule alone. A null rule leaves audioList null.
            AudioRule rule = null;
            switch (ruleType)
            {
                case navInfo:
                    NavInfoRule navInfoRule = new NavInfoRule();
                    DistanceRule distanceRule = new DistanceRule();
                    distanceRule.distance = (int) distance;
                    distanceRule.unit = distanceUnit;

                    navInfoRule.distanceRule = distanceRule;
                    navInfoRule.destinationRule = buildDestinationInfo(turnType1);

                    rule = navInfoRule;
                    break;
                case navAction:
                    NavDestinationRule dest = buildDestinationInfo(turnType1);
                    rule = dest;
                    break;
                default:
                    // do nothing
                    break;
            }
            if (rule != null)
            {
                audioList = new ArrayList<TnAudioData>(Arrays.asList(AudioRuleFactory.getInstance().createPlayer(rule).getAudioData()));
            }
        }

		return audioList;
	}

    /**
     * Only the three destination turn types produce a rule, and every other type returns null. The
     * rule always carries an audio object, whose bytes are null when the destination name has no
     * cached speech.
     */
    private static NavDestinationRule buildDestinationInfo(TurnType turnType)
    {
        NavDestinationRule des = null;
        if (turnType == null) return null;
        switch (turnType)
        {
            case DESTINATION_AHEAD:
            case DESTINATION_RIGHT:
            case DESTINATION_LEFT:

                // The initial value is overwritten by the fixed codes below in all three cases:
                // 123 for left, 124 for right and 125 for ahead.
                int destinationMsg = turnType.value();
                if (turnType == TurnType.DESTINATION_LEFT) destinationMsg = 123;
                if (turnType == TurnType.DESTINATION_RIGHT) destinationMsg = 124;
                if (turnType == TurnType.DESTINATION_AHEAD) destinationMsg = 125;
                des = new NavDestinationRule();
                des.code = destinationMsg;
                byte[] rawDestinationSpeech = toAudioBytes(NavGuidanceManager.getInstance().getDestinationName());
                if (rawDestinationSpeech != null && rawDestinationSpeech.length != 0)
                {
                    TnAudioData destinationName = new TnAudioData();
                    destinationName.bytes = rawDestinationSpeech;
                    des.audio = destinationName;
                } else
                {
                    TnAudioData destinationName = new TnAudioData();
                    destinationName.bytes = null;
                    des.audio = destinationName;
                }
                break;
            default:
                // do nothing
                break;
        }
        return des;
    }
}
