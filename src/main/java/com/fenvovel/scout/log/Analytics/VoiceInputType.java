package com.fenvovel.scout.log.Analytics;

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
