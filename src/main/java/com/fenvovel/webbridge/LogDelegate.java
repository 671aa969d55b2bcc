package com.fenvovel.webbridge;

/**
 * Abstraction layer between webview and implementation. 
 */
public interface LogDelegate {
	
}
