/*
 * Turns Google Play purchases into backend store-purchase requests and exposes product price flows
 * as view data. processPurchase builds a request from the purchase token and product details,
 * posts it once per token, records that token in preferences, optionally consumes the product, and
 * emits the backend result. The request runs inside a retried timeout flow whose error handler
 * logs and reports failures; for the diamond subscription it also saves the request as JSON for a
 * later retry. The price flows map billing offers to formatted prices, a reference price and
 * discount figures.
 */
package app.notes

import analytics.events.ErrorEvents
import api.remote.ApiRepository
import app.analytics.ErrorCategory
import app.base2.BaseErrorHandler
import app.core.emitValue
import app.core.retryWithDelay
import app.data.model.InappViewData
import app.data.model.SubscriptionViewData
import app.prefs.FeatureFlags
import app.prefs.UserPreferences
import com.android.billingclient.api.Purchase
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import kotlinx.coroutines.flow.map
import me.valnerix.noteit.R
import me.valnerix.noteit.data.billing.BillingDataSource
import me.valnerix.noteit.data.model.StorePurchaseDTO
import me.valnerix.noteit.data.model.StorePurchaseRequestDTO
import me.valnerix.noteit.util.exceptions.PurchaseException
import org.json.JSONObject

/**
 * Wraps BillingDataSource for purchase and offer flows; ApiRepository receives the purchase
 * records, and UserPreferences holds the token history and pending data that processPurchase reads
 * and writes.
 */
class StorePurchaseRepository(
    private val billingSource: BillingDataSource,
    private val functions: ApiRepository,
    private val simplePreferences: UserPreferences,
    private val featureFlags: FeatureFlags,
    private val globalAnalytics: ErrorEvents
) : BaseErrorHandler() {

    /**
     * Reads the price from the one-time offer if present, otherwise from the first pricing phase
     * of the first subscription offer; micros are divided by 1,000,000, so 1_990_000 becomes 1.99.
     * Missing product details leave the name, amount and currency null.
     */
    private fun buildPurchaseRequest(
        purchase: Purchase,
        productId: String,
        giftFriendId: String?
    ): StorePurchaseRequestDTO {
        val details = billingSource.getProductDetails(productId)
        val phase = details?.oneTimePurchaseOfferDetails
        val sub = details?.subscriptionOfferDetails?.firstOrNull()?.pricingPhases?.pricingPhaseList?.firstOrNull()
        val storePurchase = StorePurchaseDTO(
            platform = "android",
            storeProductId = productId,
            productName = details?.productId,
            numOfItems = 1,
            paymentTxId = purchase.orderId,
            paymentMethod = "GOOGLE_PLAY_BILLING",
            paymentAmount = phase?.priceAmountMicros?.toFloat()?.div(1_000_000) ?: sub?.priceAmountMicros?.toFloat()?.div(1_000_000),
            paymentCurrency = phase?.priceCurrencyCode ?: sub?.priceCurrencyCode,
            paymentAttribute1 = purchase.purchaseToken
        )
        return StorePurchaseRequestDTO(purchase = storePurchase, partnerId = giftFriendId)
    }

    fun getPurchasesFlow() = billingSource.getPurchasesFlow()

    /**
     * Either a prebuilt request or a non-null purchase is needed, since the request is otherwise
     * built with purchase!!; the whole build block is retried via retryWithDelay(3L).
     */
    fun processPurchase(
        purchase: Purchase?,
        productId: String,
        consume: Boolean,
        storePurchaseRequestDTO: StorePurchaseRequestDTO? = null
    ) = createTimeoutFlow()
            .enable()
            .setErrorHandler { cause ->
                if (productId == "subscription.diamond") {
                    // A null purchase or failing detail lookup throws here and is only logged, so
                    // no pending JSON is written in that case.
                    try {
                        val requestDTO = buildPurchaseRequest(purchase!!, productId, if (productId == "subscription.gift_diamond") simplePreferences.giftFriendId else null)
                        var married: String? = null
                        try {
                            // If serialization fails, married stays null and null is stored as the
                            // pending value.
                            married = Moshi.Builder().add(KotlinJsonAdapterFactory()).build().adapter(
                                StorePurchaseRequestDTO::class.java).toJson(requestDTO)
                        } catch (ex: Exception) { ex.printStackTrace() }
                        simplePreferences.subscriptionNotifyPending = married
                    } catch (ex: Exception) {
                        logger.logException(ex, ErrorCategory.CREATE_STORED_PURCHASE_DTO)
                    }

                }
                if (cause is PurchaseException) {
                    // PurchaseException shows the fixed purchase summary message and logs the HTTP
                    // error code name; all other causes go to the base class handler.
                    val errorCode = cause.response.message?.httpErrorCode
                    emitResourceMessage(
                        R.string.purchase_summary,
                        R.string.purchase_summary_msg
                    )
                    logger.logException(cause, ErrorCategory.REPAIR_STREAK, errorCode?.canonicalName)
                } else {
                    handleException(cause)
                }
                // Every failure is also sent to analytics, with product id, acknowledgement state
                // and exception type added to the event JSON.
                globalAnalytics.logError(
                    e = cause,
                    tag = "notify_purchase_event",
                    event = "exception"
                ) {
                    addPurchaseDetails(productId, purchase, cause, it)
                }
            }
            .build {
                // The gift friend id is attached only to the gift subscription product.
                val giftFriendId = if (productId == "subscription.gift_diamond") simplePreferences.giftFriendId else null
                val request = storePurchaseRequestDTO ?: buildPurchaseRequest(purchase!!, productId, giftFriendId)
                // A token matching the last recorded diamond or gift token ends the block early:
                // no backend call, no consume and no emitted value.
                if (request.purchase.paymentAttribute1 == simplePreferences.lastSubscriptionPurchaseToken || request.purchase.paymentAttribute1 == simplePreferences.lastSubscriptionGiftPurchaseToken) return@build
                // The stored history is one semicolon-joined string; null means no earlier tokens.
                val tokens = simplePreferences.successfulPurchaseTokens?.split(";") ?: emptyList()
                // The backend is called only when a purchase exists and its token is not in the
                // history; otherwise data stays null and nothing is emitted, but the last-token
                // and consume steps still run.
                val data = purchase?.purchaseToken?.takeUnless {
                    tokens.contains(it)
                }?.let { token ->
                    functions
                        .storePurchase(request)
                        .also {
                            // Keep only the 15 most recent purchase tokens
                            val tokensList = tokens.toMutableList()
                                .apply {
                                    // New tokens go first, so removeLast drops the oldest; with
                                    // history [a..o] (15 tokens) and new p, the list becomes [p,
                                    // a..n].
                                    add(0, token)
                                    if (size > 15) removeLast()
                                }
                            val tokens = tokensList.joinToString(";")
                            simplePreferences.successfulPurchaseTokens = tokens
                        }
                }
                // Records the token so the early return skips later processing of the same
                // subscription purchase.
                if (productId == "subscription.diamond") simplePreferences.lastSubscriptionPurchaseToken = request.purchase.paymentAttribute1
                if (productId == "subscription.gift_diamond") simplePreferences.lastSubscriptionGiftPurchaseToken = request.purchase.paymentAttribute1
                if (consume) billingSource.consumePurchase(productId)
                data?.let {
                    emitValue(data)
                }
            }
            .retryWithDelay(3L)

    // Converts micros to the currency unit
    private fun toPrice(price: Long?) = price?.toFloat()?.div(1_000_000)

    fun getPurchaseStatusFlow() = billingSource.getPurchaseStatusFlow()

    /**
     * Uses the default locale, so 4_990_000 micros gives "4.99" or "4,99" depending on the device;
     * a null price or a formatting exception yields null.
     */
    fun formatPrice(price: Long?) = try {
        toPrice(price)?.let {
            String.format("%.2f", it)
        }
    } catch (ex: Exception) {
        logger.logException(ex, ErrorCategory.PRODUCT_PRICE_PARSING)
        null
    }

    /**
     * The it parameter is the event JSON supplied by logError, filled in place.
     */
    private fun addPurchaseDetails(productId: String, purchase: Purchase?, e: Throwable, it: JSONObject) {
        it.put("productId", productId)
        it.put("isAcknowledged", purchase?.isAcknowledged)
        it.put("isPurchaseException", e is PurchaseException)
    }

    /**
     * The in-app product id comes from a feature flag, with get_repairs.3 used when the flag
     * returns null.
     */
    fun getRepairsPriceFlow() = billingSource
        .getInappOfferFlow(featureFlags.getStreakRepairsPrice() ?: "get_repairs.3")
        .map {
            InappViewData(
                formatPrice(it.priceAmountMicros),
                it.priceCurrencyCode
            )
        }
    fun getAiGenerationsPriceFlow() = billingSource
        .getInappOfferFlow("get_ai_generations")
        .map {
            InappViewData(
                formatPrice(it.priceAmountMicros),
                it.priceCurrencyCode
            )
        }

    /**
     * The displayed plan is the base plan whose id equals the subscription price flag; if none
     * matches, price, currency and billing period are all null.
     */
    fun getDiamondPlanFlow() = billingSource
        .getSubscriptionOffersFlow("subscription.diamond")
        .map { details ->
            val plan = details.firstOrNull { it.basePlanId == featureFlags.getSubscriptionPrice() }
            val phase = plan?.pricingPhases?.pricingPhaseList?.firstOrNull()
            val price = phase?.priceAmountMicros?.let(::formatPrice)
            val currency = phase?.priceCurrencyCode

            // The full offer list is serialized only for logging; serialization or logging
            // failures are ignored.
            var s: String? = null
            try {
                s = Moshi.Builder().add(KotlinJsonAdapterFactory())
                    .build()
                    .adapter(List::class.java)
                    .toJson(details)
            } catch (ex: Exception) { ex.printStackTrace() }
            try { logger.logMessage("diamond subscription details json: $s") } catch (_: Exception) {}
            // Maps the chosen base plan to a discount percent and a USD price string, for example
            // weekly-subscription-499 gives 50 and "4.99"; the 999 plan has no discount and
            // unknown ids give null and an empty string.
            val (discount, defaultPrice) = when (plan?.basePlanId) {
                "weekly-subscription-199" -> 80 to "1.99"
                "weekly-subscription-299" -> 70 to "2.99"
                "weekly-subscription-399" -> 60 to "3.99"
                "weekly-subscription-499" -> 50 to "4.99"
                "weekly-subscription-599" -> 40 to "5.99"
                "weekly-subscription-699" -> 30 to "6.99"
                "weekly-subscription-799" -> 20 to "7.99"
                "weekly-subscription-899" -> 10 to "8.99"
                "weekly-subscription-999" -> null to "9.99"
                else -> null to ""
            }

            // The 999 plan's price serves as the reference price, but it is shown with the chosen
            // plan's currency, so it is null when the chosen plan is missing.
            val defaultPlan = details.firstOrNull { it.basePlanId == "weekly-subscription-999" }
            val defaultPlanPhase = defaultPlan?.pricingPhases?.pricingPhaseList?.firstOrNull()
            val defaultPlanPhasePrice = defaultPlanPhase?.priceAmountMicros?.let(::formatPrice)
            SubscriptionViewData(
                stringRes = R.string.diamond_plan,
                price = price,
                currencyCode = currency,
                formattedPriceWithCurrency = if (price != null && currency != null) "$currency $price" else null,
                billingPeriod = phase?.formattedPrice,
                fractionPercentage = discount,
                if (defaultPlanPhasePrice != null && currency != null) "$currency $defaultPlanPhasePrice" else null,
                priceUSD = defaultPrice
            )
        }

    /**
     * Matches the same base plan flag against the gift product, uses weekly-subscription as the
     * reference plan, and leaves the discount and USD price null.
     */
    fun getGiftDiamondPlanFlow() = billingSource
        .getSubscriptionOffersFlow("subscription.gift_diamond")
        .map { details ->
            val plan = details.firstOrNull { it.basePlanId == featureFlags.getSubscriptionPrice() }
            val phase = plan?.pricingPhases?.pricingPhaseList?.firstOrNull()
            val price = phase?.priceAmountMicros?.let(::formatPrice)
            val currency = phase?.priceCurrencyCode

            val defaultPlan = details.firstOrNull { it.basePlanId == "weekly-subscription" }
            val defaultPlanPhase = defaultPlan?.pricingPhases?.pricingPhaseList?.firstOrNull()
            val defaultPlanPhasePrice = defaultPlanPhase?.priceAmountMicros?.let(::formatPrice)

            SubscriptionViewData(
                stringRes = R.string.diamond_plan,
                price = price,
                currencyCode = currency,
                formattedPriceWithCurrency = if (price != null && currency != null) "$currency $price" else null,
                billingPeriod = phase?.formattedPrice,
                null,
                if (defaultPlanPhasePrice != null && currency != null) "$currency $defaultPlanPhasePrice" else null,
                priceUSD = null,
            )
        }

    fun getGiftDiamondPlans() = billingSource.getGiftDiamondPlans()

}
