/*
 * Checked exception whose only content is a wrapped cause.
 */
package com.fenvovel.scout.service.billing.vo;

public final class BillingException extends  Exception {
    public BillingException(Throwable th) {
        super(th);
    }
}
