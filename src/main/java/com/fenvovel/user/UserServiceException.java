/*
 * Checked exception that wraps the underlying cause for UserService methods.
 */
package com.fenvovel.user;

public final class UserServiceException extends java.lang.Exception {

    public UserServiceException(java.lang.Throwable _e) {
        super(_e);
    }
}
