package com.fenvovel.webbridge;

/**
 * Default log delegate that does nothing.
 */
public final class NoOpLogDelegate implements LogDelegate {

}
