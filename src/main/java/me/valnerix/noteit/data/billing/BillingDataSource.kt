package me.valnerix.noteit.data.billing

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.util.Log
import analytics.events.ErrorEvents
import app.prefs.FeatureFlags
import app.prefs.UserPreferences
import app.widget.SessionManager
import billing.PurchaseVerifier
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.consumePurchase
import com.android.billingclient.api.queryProductDetails
import com.android.billingclient.api.queryPurchasesAsync
import com.mixpanel.android.mpmetrics.MixpanelAPI
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onSubscription
import kotlinx.coroutines.launch

/**
 * Talks to Google Play Billing: connects the BillingClient when created, loads the details of the
 * known products, launches purchase flows and hands the purchases Play reports on to its
 * collectors. Only purchases whose signature PurchaseVerifier accepts are handed on or counted.
 * The server verifies every purchase again (StorePurchaseRepository.processPurchase); without a
 * Play Store nothing is ever reported, and every product stays UNPURCHASED.
 */
class BillingDataSource(
    context: Context,
    private val defaultScope: CoroutineScope,
    session: SessionManager,
    mixpanelApi: MixpanelAPI,
    preferences: SharedPreferences,
    private val knownSubscriptionProducts: Array<String>,
    private val knownInappProducts: Array<String>,
    simplePreferences: UserPreferences,
    featureFlags: FeatureFlags,
    globalAnalytics: ErrorEvents
) : PurchasesUpdatedListener, BillingClientStateListener {

    /**
     * The Play state of the diamond subscription, in order of progress.
     */
    enum class ProductState {
        UNPURCHASED,
        PENDING,
        PURCHASED,
        PURCHASED_AND_ACKNOWLEDGED
    }

    private val billingClient: BillingClient = BillingClient.newBuilder(context)
        .setListener(this)
        .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
        .build()

    private val productState = MutableStateFlow(ProductState.UNPURCHASED)

    // Filled once the details are loaded; stays null for a product Play does not know.
    private val productDetails: Map<String, MutableStateFlow<ProductDetails?>> =
        (knownSubscriptionProducts + knownInappProducts).associateWith { MutableStateFlow(null) }

    // Purchases just made in a purchase flow
    private val newPurchases = MutableSharedFlow<Purchase>(extraBufferCapacity = PURCHASE_BUFFER)

    // One-time purchases that are owned but not consumed yet
    private val unconsumedPurchases = MutableSharedFlow<Purchase>(extraBufferCapacity = PURCHASE_BUFFER)

    private var reconnectDelayMs = RECONNECT_DELAY_START_MS

    init {
        billingClient.startConnection(this)
    }

    override fun onBillingSetupFinished(billingResult: BillingResult) {
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            reconnectDelayMs = RECONNECT_DELAY_START_MS
            defaultScope.launch {
                queryProductDetails(knownSubscriptionProducts, BillingClient.ProductType.SUBS)
                queryProductDetails(knownInappProducts, BillingClient.ProductType.INAPP)
                refreshPurchases()
            }
        } else {
            Log.w(TAG, "billing setup failed: ${billingResult.responseCode} ${billingResult.debugMessage}")
        }
    }

    /**
     * Reconnects after a growing delay, doubled on each loss and capped at 15 minutes.
     */
    override fun onBillingServiceDisconnected() {
        defaultScope.launch {
            delay(reconnectDelayMs)
            reconnectDelayMs = (reconnectDelayMs * 2).coerceAtMost(RECONNECT_DELAY_MAX_MS)
            billingClient.startConnection(this@BillingDataSource)
        }
    }

    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?) {
        when (billingResult.responseCode) {
            BillingClient.BillingResponseCode.OK -> if (purchases != null) {
                defaultScope.launch { processNewPurchases(purchases) }
            }
            BillingClient.BillingResponseCode.USER_CANCELED -> Log.i(TAG, "purchase flow canceled by the user")
            // An owned product that was not consumed yet is handed on again for processing.
            BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED -> defaultScope.launch { refreshPurchases() }
            else -> Log.w(TAG, "purchase failed: ${billingResult.responseCode} ${billingResult.debugMessage}")
        }
    }

    private suspend fun processNewPurchases(purchases: List<Purchase>) {
        purchases.filter(::isSignatureValid).forEach { purchase ->
            if (purchase.products.contains(DIAMOND_PRODUCT)) {
                productState.value = stateOf(purchase)
            }
            if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
                newPurchases.emit(purchase)
            }
        }
    }

    private suspend fun queryProductDetails(productIds: Array<String>, productType: String) {
        if (productIds.isEmpty()) return
        val params = QueryProductDetailsParams.newBuilder()
            .setProductList(productIds.map {
                QueryProductDetailsParams.Product.newBuilder()
                    .setProductId(it)
                    .setProductType(productType)
                    .build()
            })
            .build()
        val result = billingClient.queryProductDetails(params)
        if (result.billingResult.responseCode != BillingClient.BillingResponseCode.OK) {
            Log.w(TAG, "product details failed: ${result.billingResult.responseCode} ${result.billingResult.debugMessage}")
            return
        }
        result.productDetailsList?.forEach { details ->
            productDetails[details.productId]?.value = details
        }
    }

    /**
     * Reads the owned purchases from Play: sets the diamond subscription state (UNPURCHASED when
     * Play reports none) and hands on every owned one-time product, which is still unconsumed.
     */
    private suspend fun refreshPurchases() {
        val subscriptions = billingClient.queryPurchasesAsync(
            QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.SUBS).build()
        )
        if (subscriptions.billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            productState.value = subscriptions.purchasesList
                .filter { it.products.contains(DIAMOND_PRODUCT) && isSignatureValid(it) }
                .maxOfOrNull(::stateOf) ?: ProductState.UNPURCHASED
        }
        val inappPurchases = billingClient.queryPurchasesAsync(
            QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.INAPP).build()
        )
        if (inappPurchases.billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            inappPurchases.purchasesList
                .filter { it.purchaseState == Purchase.PurchaseState.PURCHASED && isSignatureValid(it) }
                .forEach { unconsumedPurchases.emit(it) }
        }
    }

    private fun stateOf(purchase: Purchase): ProductState = when (purchase.purchaseState) {
        Purchase.PurchaseState.PENDING -> ProductState.PENDING
        Purchase.PurchaseState.PURCHASED ->
            if (purchase.isAcknowledged) ProductState.PURCHASED_AND_ACKNOWLEDGED else ProductState.PURCHASED
        else -> ProductState.UNPURCHASED
    }

    private fun isSignatureValid(purchase: Purchase): Boolean =
        PurchaseVerifier.verifyPurchase(purchase.originalJson, purchase.signature)

    private fun productDetailsFlow(productId: String): Flow<ProductDetails?> = productDetails[productId] ?: emptyFlow()

    fun productStateFlow(): StateFlow<ProductState> = productState.asStateFlow()

    fun getProductDetails(productId: String): ProductDetails? = productDetails[productId]?.value

    /**
     * Emits the one-time offer once the product's details are loaded.
     */
    fun getInappOfferFlow(productId: String): Flow<ProductDetails.OneTimePurchaseOfferDetails> =
        productDetailsFlow(productId).mapNotNull { it?.oneTimePurchaseOfferDetails }

    /**
     * Emits the subscription's offers (one or more per base plan) once its details are loaded.
     */
    fun getSubscriptionOffersFlow(productId: String): Flow<List<ProductDetails.SubscriptionOfferDetails>> =
        productDetailsFlow(productId).mapNotNull { it?.subscriptionOfferDetails }

    fun getGiftDiamondPlans(): Flow<List<ProductDetails.SubscriptionOfferDetails>> =
        getSubscriptionOffersFlow(GIFT_DIAMOND_PRODUCT)

    /**
     * Purchases completed in a purchase flow. A purchase made while nothing collects is not kept.
     */
    fun getPurchaseStatusFlow(): Flow<Purchase> = newPurchases.asSharedFlow()

    /**
     * Owned one-time purchases that are not consumed yet. Each new collector triggers a fresh read
     * from Play, so it also gets those bought before it started collecting.
     */
    fun getPurchasesFlow(): Flow<Purchase> = unconsumedPurchases.onSubscription {
        if (billingClient.isReady) {
            defaultScope.launch { refreshPurchases() }
        }
    }

    /**
     * Starts the Play purchase screen for the product. A subscription is bought with the offer of
     * basePlanId; nothing starts when the product's details are not loaded or that plan does not
     * exist.
     */
    fun launchBillingFlow(activity: Activity, productId: String, basePlanId: String?) {
        val details = getProductDetails(productId)
        if (details == null) {
            Log.w(TAG, "no product details for $productId")
            return
        }
        val productParams = BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(details)
        val offers = details.subscriptionOfferDetails
        if (offers != null) {
            val offer = offers.firstOrNull { it.basePlanId == basePlanId }
            if (offer == null) {
                Log.w(TAG, "no offer for $productId with base plan $basePlanId")
                return
            }
            productParams.setOfferToken(offer.offerToken)
        }
        val flowParams = BillingFlowParams.newBuilder()
            .setProductDetailsParamsList(listOf(productParams.build()))
            .build()
        val result = billingClient.launchBillingFlow(activity, flowParams)
        if (result.responseCode != BillingClient.BillingResponseCode.OK) {
            Log.w(TAG, "launch billing flow failed: ${result.responseCode} ${result.debugMessage}")
        }
    }

    /**
     * Consumes every owned purchase of the product, so it can be bought again.
     */
    suspend fun consumePurchase(productId: String) {
        val owned = billingClient.queryPurchasesAsync(
            QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.INAPP).build()
        )
        if (owned.billingResult.responseCode != BillingClient.BillingResponseCode.OK) {
            Log.w(TAG, "purchases query failed: ${owned.billingResult.responseCode} ${owned.billingResult.debugMessage}")
            return
        }
        owned.purchasesList
            .filter { it.products.contains(productId) && it.purchaseState == Purchase.PurchaseState.PURCHASED }
            .forEach { purchase ->
                val result = billingClient.consumePurchase(
                    ConsumeParams.newBuilder().setPurchaseToken(purchase.purchaseToken).build()
                )
                if (result.billingResult.responseCode != BillingClient.BillingResponseCode.OK) {
                    Log.w(TAG, "consume failed: ${result.billingResult.responseCode} ${result.billingResult.debugMessage}")
                }
            }
    }

    /**
     * Called when the server reports a diamond subscription: reads the subscription state from
     * Play again.
     */
    fun handleDiamondSubscription() {
        if (billingClient.isReady) {
            defaultScope.launch { refreshPurchases() }
        }
    }

    /**
     * Forgets the subscription state until Play reports it again.
     */
    fun clearPurchases() {
        productState.value = ProductState.UNPURCHASED
    }

    companion object {
        private const val TAG = "BillingDataSource"
        private const val DIAMOND_PRODUCT = "subscription.diamond"
        private const val GIFT_DIAMOND_PRODUCT = "subscription.gift_diamond"
        private const val PURCHASE_BUFFER = 16
        private const val RECONNECT_DELAY_START_MS = 1_000L
        private const val RECONNECT_DELAY_MAX_MS = 15L * 60 * 1_000
    }
}
