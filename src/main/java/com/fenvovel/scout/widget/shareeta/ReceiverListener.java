/*
 * Declares no methods; the container only stores the instance given to setListener.
 */
package com.fenvovel.scout.widget.shareeta;

public interface ReceiverListener {
}
