/*
 * Checked wrapper that carries any failure from an ad service call as its cause.
 */
package com.fenvovel.ad;

public final class AdServiceException extends Exception
{
    public AdServiceException(Throwable cause) {super(cause);}
}
