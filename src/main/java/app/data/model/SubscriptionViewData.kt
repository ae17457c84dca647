package app.data.model

/**
 * Only stringRes is required; every price-related field may be null.
 */
data class SubscriptionViewData(
    val stringRes: Int,
    val price: String?,
    val currencyCode: String?,
    val formattedPriceWithCurrency: String?,
    val billingPeriod: String?,
    val fractionPercentage: Int?,
    val mainPrice: String?,
    val priceUSD: String?
) {
    /** The terms text the price is put into. */
    val termsTextRes: Int get() = stringRes

    /** The hint text the price is put into. */
    val priceTextRes: Int get() = stringRes
}
