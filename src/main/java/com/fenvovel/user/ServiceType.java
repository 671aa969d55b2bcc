package com.fenvovel.user;

/**
 * Integer constants for getService.
 */
public final class ServiceType {

    /**
     * the default service type.
     */
    public static final int DEFAULT = 1;
    
    protected ServiceType(){}
}
