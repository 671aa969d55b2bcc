package com.fenvovel.scout.module.nav.movingmap;

/**
 * Keys used for session value storage. Each key is accessed through a helper
 * method in NavSessionStore.
 */
public enum SessionKey {
	
	// Associated value is of type: RouteStrategy
	session_route_style,
	
	// Associated value is of type: RouteOption
	session_route_options,
	
	// Associated value is of type: VoiceGuidanceMode
	session_audio_guidance
}
