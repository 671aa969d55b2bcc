/*
 * Defines the callback that receives a command string and may return an answer object.
 */
package com.fenvovel.mvc;

/**
 * Handles named commands (features) launched through the application manager.
 */
public interface CommandHandler {
	Object onCommand(String command);
}
