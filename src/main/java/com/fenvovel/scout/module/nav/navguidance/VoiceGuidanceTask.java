/*
 * Builds the turn prompt for the latest navigation indicator and dispatches it as a voice event.
 * While on track, it voices the next turn with up to two later segments for context. In ADI
 * status, when no action prompt is pending, it builds a cue from the bearing instead. Nothing is
 * dispatched when no audio results.
 */
package com.fenvovel.scout.module.nav.navguidance;

import com.fenvovel.core.media.TnAudioData;
import com.fenvovel.map.vo.GuidanceSegment;
import com.fenvovel.positionengine.api.NavIndicator;
import com.fenvovel.positionengine.api.NavStatus;
import com.fenvovel.scout.data.store.UserSettings;
import com.fenvovel.scout.module.nav.navguidance.event.NavGuidanceVoiceEvent;
import com.fenvovel.scout.module.nav.navguidance.event.VoiceEventType;

import java.util.ArrayList;

final class VoiceGuidanceTask implements Runnable {
	final NavGuidanceManager manager;
	
	VoiceGuidanceTask(final NavGuidanceManager manager) {
		this.manager = manager;
	}
	
	@Override
	public final void run() {
		ArrayList<TnAudioData> audios = null;
		
		NavGuidanceHandler guidanceState = manager.guidanceState;
		// 没有导航指示信息
		if (guidanceState.lastPosition == null) return;
		
		// Converts metres per second to mph: 20 m/s times 3.6 is 72 km/h, and divided by 1.60934
		// that is about 44.7 mph.
		double speedMph = NavGuidanceHandler.computeAverageSpeed(guidanceState.lastPosition.nextSegment) * 3.6 / 1.60934;
		boolean shortVoice = NavGuidanceHandler.shouldPrepareAudio(
				guidanceState.lastPosition.nextSegment, guidanceState.lastPosition.currentSegment, speedMph);
		
		// The steps below read this one snapshot; the speed check above read lastPosition
		// separately.
		NavIndicator guidance = guidanceState.lastPosition; // 当前状态内容,确保一致
		VoiceEventType voiceType = NavGuidanceManager.getInstance().promptPending ? VoiceEventType.action : VoiceEventType.prepare;
		
		if (guidance.status == NavStatus.NAV_STATUS_ON_TRACK) {
			// 当前与后续路口的segment
			GuidanceSegment nextSegment = guidance.nextSegment;
			GuidanceSegment currentSegment = guidance.currentSegment;
			GuidanceSegment extraSegment0 = null;
			GuidanceSegment extraSegment1 = null;
			// With 5 segments and segmentIndex 2, segment 4 becomes extraSegment0, and
			// extraSegment1 stays null because 2 is not less than 2.
			if (guidance.segmentIndex < guidance.getSegmentCount() - 2) {
				extraSegment0 = guidance.getSegment(guidance.segmentIndex + 2);
			}
			if (guidance.segmentIndex < guidance.getSegmentCount() - 3) {
				extraSegment1 = guidance.getSegment(guidance.segmentIndex + 3);
			}
			audios = GuidanceAudioBuilder.buildGuidanceAudio(voiceType, 
					UserSettings.getInstance().getUnitsType(), 
					shortVoice, 
					guidance.distToTurn,
					nextSegment,
					currentSegment,
					extraSegment0,
					extraSegment1);
		} else if (!NavGuidanceManager.getInstance().promptPending && guidance.status == NavStatus.NAV_STATUS_ADI) {
			float directionAngle = NavGuidanceAudio.computeBearing(guidance.nextSegment, 
					guidance.edgeIndex, 
					guidance.pointIndex); 
			int moveDirection = 43;
			// A bearing of -1 or less keeps the default direction value 43.
			if (directionAngle > -1) {
				moveDirection = NavGuidanceAudio.headingToDirection(directionAngle);
			}
			audios = GuidanceAudioBuilder.buildCueAudio(guidance, moveDirection);
		}
		
		if (audios != null && !audios.isEmpty()) {
			NavGuidanceVoiceEvent event = new NavGuidanceVoiceEvent(guidance.routeIndex, guidance.segmentIndex, guidance.edgeIndex, guidance.pointIndex);
			event.setLocation(guidance.navLocation);
			event.voiceType = voiceType;
			event.audioData = audios;
			NavGuidanceManager.getInstance().dispatchEvent(event);
		}
	}
}
