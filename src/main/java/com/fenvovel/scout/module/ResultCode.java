/*
 * Holds only int constants, and the private constructor keeps the class from being created. Six
 * base codes number the services 1 to 6, and every other name below is set equal to one of them.
 * So names of one service compare equal, and two of them cannot label cases of the same switch,
 * since Java rejects duplicate case constants.
 */
package com.fenvovel.scout.module;

/**
 * Result codes of a {@link SignInResult}: the service whose status code the result carries.
 * {@link RequestLoader} picks the service's status enum by this code to build the message shown
 * to the user. The other names are the same codes as the callers name them.
 */
public final class ResultCode
{
    private ResultCode()
    {
    }

    /**
     * NETWORK has no other names here.
     */
    public static final int USER = 1;
    public static final int ENTITY = 2;
    public static final int MAP = 3;
    public static final int ADS = 4;
    public static final int BILLING = 5;
    public static final int NETWORK = 6;

    // user service
    public static final int SERVER_ERROR = USER;
    public static final int serverError = USER;
    public static final int ERROR = USER;

    // entity (search) service
    public static final int SERVICE_ERROR = ENTITY;
    public static final int entityServiceError = ENTITY;
    public static final int searchError = ENTITY;

    // map (route) service
    public static final int mapServiceError = MAP;
    public static final int routeServiceError = MAP;
    public static final int routeError = MAP;
    public static final int ROUTE_ERROR = MAP;
    public static final int serviceError = MAP;
    public static final int _error_exception = MAP;

    // ads service
    public static final int adServiceError = ADS;
    public static final int ADS_ERROR = ADS;

    // billing service
    public static final int FAIL = BILLING;
    public static final int error = BILLING;
}
