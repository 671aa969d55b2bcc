/*
 * Billing-specific type with no members; all lookup comes from InterpolatingProperties.
 */
package com.fenvovel.scout.service.billing;

import com.fenvovel.foundation.util.InterpolatingProperties;

public final class BillingProperties extends InterpolatingProperties {
}
