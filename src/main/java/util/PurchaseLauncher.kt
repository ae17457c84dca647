/*
 * Passes the activity, billing data source, feature flags and billing view model to
 * launchBillingFlow, which starts the purchase. onDebugPurchase is forwarded unchanged.
 */
package util

import android.app.Activity
import app.core.launchBillingFlow
import app.prefs.FeatureFlags
import me.valnerix.noteit.data.billing.BillingDataSource
import me.valnerix.noteit.presentation.viewmodel.BillingViewModel

/** Starts the Diamond subscription purchase (the plan from the subscriptionPrice flag). */
object PurchaseLauncher {
    fun launch(
        activity: Activity,
        billingDataSource: BillingDataSource,
        featureFlags: FeatureFlags,
        billingViewModel: BillingViewModel,
        onDebugPurchase: () -> Unit
    ) = activity.launchBillingFlow(billingDataSource, featureFlags, billingViewModel, onDebugPurchase = onDebugPurchase)
}
