/*
 * Starts a subscription purchase from an Activity by passing the activity, product id and base
 * plan id to BillingDataSource. The second overload only moves the activity into the first
 * argument and keeps both defaults.
 */
package app.core

import android.app.Activity
import app.prefs.FeatureFlags
import me.valnerix.noteit.data.billing.BillingDataSource
import me.valnerix.noteit.presentation.viewmodel.BillingViewModel

/**
 * If basePlanId is left out, its default reads the feature flag and uses the weekly plan id when
 * the flag returns null.
 */
fun Activity.launchBillingFlow(
    billingDataSource: BillingDataSource,
    featureFlags: FeatureFlags,
    viewModelBilling: BillingViewModel,
    productId: String = "subscription.diamond",
    basePlanId: String = featureFlags.getSubscriptionPrice() ?: "weekly-subscription",
    onDebugPurchase: () -> Unit
) {
    billingDataSource.launchBillingFlow(this, productId, basePlanId)
}

/** The same purchase start, called with the activity as first argument. */
fun launchBillingFlow(
    activity: Activity,
    billingDataSource: BillingDataSource,
    featureFlags: FeatureFlags,
    viewModelBilling: BillingViewModel,
    onDebugPurchase: () -> Unit
) = activity.launchBillingFlow(billingDataSource, featureFlags, viewModelBilling, onDebugPurchase = onDebugPurchase)
