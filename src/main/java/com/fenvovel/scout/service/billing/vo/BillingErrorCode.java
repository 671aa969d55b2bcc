/*
 * Numeric error codes for the billing client. Each enum constant carries one fixed int, which
 * value() exposes through the Valued interface so callers can compare or send the number instead
 * of the constant.
 */
package com.fenvovel.scout.service.billing.vo;

import com.fenvovel.foundation.util.Valued;

/**
 * Billing sdk client error code
 */
public enum BillingErrorCode implements Valued {

    OK(16200),
    InvalidRequest(16400),
    NeedAuthentication(16401),
    GeneralInternalError(16500),
    JsonSerialization(16405),
    Timeout(160451),

    DataBaseError(160401),
    CommonBillingException(160400),
    ExternalSecurityError(160452),
    ExternalSystemError(160456),

    AccountNofFound(163301),
    InvalidFinancialEvent(163302),
    InvalidChargeAccount(163315),
    InvalidOfferCode(163316),
    NoActiveProduct(163317),
    PaymentError(163318),
    InvalidOderItemId(163322),
    ItemStatusNotFound(163323),

    DuplicateRequest(163400),
    DuplicatePurchase(163401),
    PurchaseError(163402),
    BizRuleException(163402),
    ClientProfileMismatch(163340);

    private final int code;

    BillingErrorCode(int code) {
        this.code = code;
    }

    /**
     * Returns the number passed to the constructor; being final, no constant body can override it.
     */
    @Override
    public final int value() {
        return code;
    }

}
