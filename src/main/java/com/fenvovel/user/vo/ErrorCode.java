package com.fenvovel.user.vo;

import com.fenvovel.foundation.util.Valued;

/**
 * Each constant carries a fixed numeric code returned by value(), so callers compare codes rather
 * than ordinals. Success is a distinct code, not zero, and the failure codes are not contiguous,
 * so no range check can stand in for listing them.
 */
public enum ErrorCode implements Valued {
    OK(0x3390),
    // Missing mandatory object field.
    InvalidRequest(0x3458),
    // User authentication is required
    NeedAuthentication(0x3459),
    // User need to be paying subscriber to access this API.
    PaymentRequired(0x345a),
    /**
     * Access refused even though the request itself was well formed.
     */
    Forbidden(0x345b),
    // The requested object is not found in user's data, could be missing in
    // local database, could also be missing in server.
    NotFound(0x345c),
    // the operation is not allowed due to data status, for example, mark the
    // old feedback as read.
    BadOperation(0x345d),
    // the server responds in too short timeout, perhaps client side need some
    // timeout configuration adjustment.
    Timeout(0x3460),
    // the object in data base already exists.
    Conflict(0x3461),
    // the data is not supported any more.
    Removed(0x3462),
    // When We cannot meet the preconditions indicated in the request message,
    // return a 412 Precondition Failed.
    PreconditionFailed(0x3464),
    // When the client data is not in json format
    UnsupportedFormat(0x3467),
    // Missing mandatory field. unmet precondition. invalid parameter.
    UnprocessableRequest(0x346e),
    // The object is locked by other session
    Locked(0x346f),
    // Application need to be upgraded to support the API.
    UpgradeRequired(0x3472),
    /**
     * Request rate exceeded.
     */
    TooManyRequests(0x3475),
    // Server internal error.
    InternalError(0x34bc),
    // User authentication has expired
    AuthenticationExpired(0x35e9),
    // Fail to communicate with billing platform
    BillingServiceError(0x35ea),
    // User already exist
    UserAlreadyExist(0x35eb)
    ;

    /**
     * Codes must stay unique, since value() is the only key linking a constant to its number.
     */
    private ErrorCode(int code) {
        this.code = code;
    }

    @Override
    public int value() {
        return code;
    }

    private final int code;
};
