/*
 * An unchecked wrapper that carries any failure as its cause, so callers need not declare it.
 */
package kr.co.evvitia.common;

/**
 * Thrown by the engine calls in place of any failure of the voice engine; the failure is its cause.
 */
public class VwException extends RuntimeException
{

	private static final long serialVersionUID = 1L;

	public VwException(Throwable cause)
	{
		super(cause);
	}
}
