package billing

import app.data.model.SubscriptionViewData

/** The Diamond plan's price state as the purchase sheets read it. */
typealias BillingState = SubscriptionViewData
