/*
 * Checked exception used to wrap failures of group service calls.
 */
package com.fenvovel.user.group;

public final class GroupException extends Exception {
    public GroupException(Exception e) {
        super(e);
    }
}
