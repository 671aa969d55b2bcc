package com.fenvovel.scout.module;

import com.fenvovel.foundation.vo.ServiceStatus;

/**
 * <code>SignInResult</code> is an object to keep all the necessary information when a user
 * sign in.
 *
 */
public final class SignInResult {

    /**
     * Code return when sign in.
     */
    int code;
    /**
     * Message return with code.
     */
    public String message;
    /**
     * Full sign in response status.
     */
    public ServiceStatus status;
    /**
     * Starts as true and is not changed in this class.
     */
    boolean visible = true;


    /**
     * Set Sign in status.
     *
     * @param status        result code.
     * @param serviceStatus full response status.
     */
    public final void setStatus(final int status, final ServiceStatus serviceStatus) {
        // Set only by this method; status stays null unless a caller supplies it.
        code = status;
        this.status = serviceStatus;
    }


}
