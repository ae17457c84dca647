/*
 * Turns billing purchases into entitlement updates and benefit state that screens observe through
 * LiveData. After startObservers runs, one set of collectors maps the billing data source's
 * product state to a BenefitStatus. Another routes each incoming purchase by product ID: AI
 * generation and repair purchases are processed with consume set, and Diamond and gift Diamond
 * purchases are verified without consuming. A verification request cached in preferences is also
 * replayed once. Processing results arrive as ViewState flows, and their user data is passed to
 * the profile repository. The in-progress flags and the current purchase token are shared state
 * that stops the same purchase from being processed twice at once.
 */
package me.valnerix.noteit.presentation.viewmodel

import analytics.events.ErrorEvents
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import app.analytics.CrashLogger
import app.analytics.ErrorCategory
import app.comments.model.LoadingState
import app.comments.model.ViewState
import app.core.Event
import app.data.model.BenefitStatus
import app.notes.ProfileRepositoryImpl
import app.notes.StorePurchaseRepository
import app.prefs.FeatureFlags
import app.prefs.UserPreferences
import base.BaseViewModel
import com.android.billingclient.api.Purchase
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import me.valnerix.noteit.data.billing.BillingDataSource
import me.valnerix.noteit.data.model.StorePurchaseRequestDTO
import me.valnerix.noteit.data.model.UserMeDataDTO
import me.valnerix.noteit.util.createMoshi

@HiltViewModel
class BillingViewModel @Inject constructor(private val billingUseCases: StorePurchaseRepository,
                                           private val profileUseCases: ProfileRepositoryImpl,
                                           private  val simplePreferences: UserPreferences,
                                           private val globalAnalytics: ErrorEvents,
                                           private val featureFlags: FeatureFlags,
                                           private val billingDataSource: BillingDataSource,
                                           ) : BaseViewModel() {

    // Token of the purchase currently being verified, used to skip duplicate verifications
    private var currentPurchaseToken: String? = null
    private fun setPurchaseToken(purchaseToken: String?){
        currentPurchaseToken = purchaseToken
    }

    /**
     * Set while a repair purchase is being processed. launchRepairPurchase returns early while it
     * is true, and the flow's catch block clears it.
     */
    private var subscriptionInProgress = false
    private fun setSubscriptionInProgress(status: Boolean){
        subscriptionInProgress = status
    }

    /**
     * Same guard as above, for AI generation purchases in launchAiPurchase.
     */
    private var aiPurchaseInProgress = false
    private fun setAiPurchaseInProgress(status: Boolean){
        aiPurchaseInProgress = status
    }

    /**
     * Fires when a Diamond purchase arrives, before its verification has started.
     */
    private val _purchase = MutableLiveData<Event<Unit>>()
    val aiStateLive: LiveData<Event<Unit>> = _purchase
    
    /**
     * Fires when a gift Diamond purchase arrives. purchaseCompleted and dismissEvent expose this
     * same LiveData.
     */
    private val _productsSub = MutableLiveData<Event<Unit>>()
    val productStateLive: LiveData<Event<Unit>> = _productsSub

    /**
     * Fires only after a gift Diamond verification has delivered data.
     */
    private val _subFlag = MutableLiveData<Event<Unit>>()
    val aiFlagLive: LiveData<Event<Unit>> = _subFlag

    private val _productUiState = MutableLiveData(if (simplePreferences.isUnlockedFeaturesAddingFriends)
        BenefitStatus.fromFeatureFlag(featureFlags.isBannerAdsEnabled()) else BenefitStatus.noBenefits())
    /**
     * Written by observeBillingState through mapProductState. It has no initial value, so readers
     * fall back to noBenefits until the first emission.
     */
    private val _productsPurchased = MutableLiveData<BenefitStatus>()
    val productUiStateLive: LiveData<BenefitStatus> = _productsPurchased

    /**
     * Fires when repair purchase processing returns data. _refresh carries that processing's
     * loading state.
     */
    private val _recipes = MutableLiveData<Event<Unit>>()
    val repairStateLive: LiveData<Event<Unit>> = _recipes

    private val _refresh = MutableLiveData(LoadingState.Idle)
    val purchaseStateLive: LiveData<LoadingState> = _refresh

    /**
     * Fires when AI purchase processing returns data. _paywallResource carries that processing's
     * loading state.
     */
    private val _state = MutableLiveData<Event<Unit>>()
    val giftStateLive: LiveData<Event<Unit>> = _state

    private val _paywallResource = MutableLiveData(LoadingState.Idle)
    val verifyStateLive: LiveData<LoadingState> = _paywallResource

    private val _event = MutableLiveData<Event<Unit>>()
    val eventLive: LiveData<Event<Unit>> = _event


    /**
     * As custom getters, this property, activeSubscriptionLive and giftDiamondPlanLive build a new
     * LiveData from the flow on every read, so an observer should read them once. subscriptionLive
     * is built once, at construction.
     */
    val ownedProductsLive get() = billingUseCases.getAiGenerationsPriceFlow().asLiveData()

    val activeSubscriptionLive get() = billingUseCases.getRepairsPriceFlow().asLiveData()

    val subscriptionLive = billingUseCases.getDiamondPlanFlow().asLiveData()

    val giftDiamondPlanLive get() = billingUseCases.getGiftDiamondPlanFlow().asLiveData()

    fun getCurrentProductUiState(): BenefitStatus = _productsPurchased.value ?: BenefitStatus.noBenefits()
    /** The sheets read the state above as a property. */
    @get:JvmName("currentProductUiStateValue")
    val currentProductUiState: BenefitStatus get() = getCurrentProductUiState()

    /** The Diamond sheet's names: the Diamond plan, whether it is owned, and a verified purchase. */
    val subscriptionInfo get() = subscriptionLive
    val isSubscribed: LiveData<Boolean> = productUiStateLive.map { it.isSubscribed }
    val purchaseCompleted: LiveData<Event<Unit>> get() = productStateLive

    /** The AI sheet's Diamond offer's names for the same: plan, owned, and a verified purchase. */
    val billingState get() = subscriptionLive
    val isPurchased: LiveData<Boolean> get() = isSubscribed
    val dismissEvent: LiveData<Event<Unit>> get() = productStateLive

    /** The preferences the purchase state is read from, as the drawing tools read them. */
    val mSimplePreferences: UserPreferences get() = simplePreferences

    /**
     * Hands out the writable backing field, so outside code can overwrite the benefit state that
     * mapProductState produces.
     */
    val mutableProductUiState: MutableLiveData<BenefitStatus>
        get() = _productsPurchased

    /**
     * Each call launches another set of collectors next to any already running, so this should be
     * called once per view model.
     */
    fun startObservers() {
        observeBillingState()
        observeProducts()
        observeUnconsumedPurchases()
        launchSubscriptionRetry()
    }

    // Re-sends a subscription verification request that was cached earlier
    private fun launchSubscriptionRetry() {
        launch {
            try {
                val cachedJson = simplePreferences.subscriptionNotifyPending
                if (cachedJson != null) {
                    // The cached request is cleared before it is parsed, so a request that fails
                    // to parse or throws is not replayed on the next start. The failure is only
                    // logged.
                    simplePreferences.subscriptionNotifyPending = null
                    val moshi = createMoshi()
                    val dto = moshi.adapter(StorePurchaseRequestDTO::class.java).fromJson(cachedJson)
                    if (dto != null) {
                        globalAnalytics.logSubscriptionRetry()
                        // With a null purchase the token is null, which isCurrentToken never
                        // matches, so a replay is never skipped as a duplicate.
                        verifyPurchase(null, "subscription.diamond", dto)
                    }
                }
            } catch (e: Exception) {
                CrashLogger.logger.logException(e, ErrorCategory.SUBSCRIPTION_CACHED_RETRY)
            }
        }
    }

    fun emitEvent(){
        _event.value = Event(Unit)
    }

    private fun observeProducts(){
        launch {
            // One purchase can list several products, and each one is routed on its own. Product
            // IDs not named in the when are ignored.
            billingUseCases.getPurchaseStatusFlow().collect { purchase ->
                purchase.products.forEach { product ->
                    when(product){
                        "get_ai_generations" -> processAiPurchase(purchase)
                        "get_repairs.3", "get_repairs_0.99", "get_repairs_1.99", "get_repairs_2.99", "get_repairs_3.99",
                        "get_repairs_4.99", "get_repairs_5.99", "get_repairs_6.99", "get_repairs_7.99", "get_repairs_8.99" ->
                            acknowledgeRepairPurchase(purchase)
                        "subscription.diamond" ->{
                            _purchase.value = Event(Unit)
                            verifyPurchase(purchase, "subscription.diamond")
                        }
                        "subscription.gift_diamond" -> {
                            _productsSub.value = Event(Unit)
                            verifyPurchase(purchase, "subscription.gift_diamond")
                        }
                    }
                }
            }
        }
    }

    private fun processAiPurchase(purchase: Purchase) {
        launchAiPurchase(purchase)
    }

    private fun launchAiPurchase(purchase: Purchase) {
        if (aiPurchaseInProgress) return
        launch {
            setAiPurchaseInProgress(true)
            // consume = true treats AI generations as consumable, unlike the Diamond
            // verifications.
            billingUseCases.processPurchase(purchase, "get_ai_generations", consume = true)
                .catch {
                    setAiPurchaseInProgress(false)
                }
                .onEach { result ->
                    when(result) {
                        is ViewState.Data ->
                        {
                            _state.value = Event(Unit)
                            // Assumes the Data value is a UserMeDataDTO. Any other type throws a
                            // ClassCastException inside the flow.
                            updateUserMe(result.value as UserMeDataDTO)
                        }
                        is ViewState.Loading -> _paywallResource.value = result.progressBarState
                        is ViewState.UseComponent -> {}
                    }
                }
                .launchIn(this)
            }
    }

    private fun acknowledgeRepairPurchase(purchase: Purchase){
        launchRepairPurchase(purchase)
    }

    private fun launchRepairPurchase(purchase: Purchase) {
        if (subscriptionInProgress) return
        launch {
            setSubscriptionInProgress(true)
            // The price ID passed on comes from the feature flag, not from the purchased product.
            // For example, a "get_repairs_1.99" purchase is processed with whatever ID the flag
            // returns, and with "get_repairs.3" when the flag returns null.
            val priceId = featureFlags.getStreakRepairsPrice() ?: "get_repairs.3"
            billingUseCases.processPurchase( purchase, priceId, true)
                .catch {
                    setSubscriptionInProgress(false)
                }
                .onEach { result ->
                    when(result) {
                        is ViewState.Data -> {
                            _recipes.value = Event(Unit)
                            updateUserMe(result.value as UserMeDataDTO)
                        }
                        is ViewState.Loading -> _refresh.value = result.progressBarState
                        is ViewState.UseComponent -> {}
                    }
                }
                .launchIn(this)
        }
    }

    private fun observeBillingState() {
        launch {
            billingDataSource.productStateFlow().collect { state ->
                _productsPurchased.value = mapProductState(state)
            }
        }
        // Benefits also depend on preferences, so whenever the friend-adding limit flow emits,
        // this re-maps the data source's current state value.
        launch {
            profileUseCases.observeFriendAddingLimitReached().collect {
                _productsPurchased.value = mapProductState(billingDataSource.productStateFlow().value)
            }
        }
    }

    // Subscribed users get all benefits; otherwise unlocked users get the flag-based benefits
    private fun mapProductState(state: BillingDataSource.ProductState) = state.run {
        // For example, if the backend flag is false, the state is not purchased and adding friends
        // is unlocked, the result is fromFeatureFlag. If the backend flag is true, the result is
        // allBenefits whatever the billing state is.
        val isSubscribedFromBackend = simplePreferences.isUserSubscribedBackend()
        val isSubscribed = isSubscribedFromBackend ||
            this == BillingDataSource.ProductState.PURCHASED_AND_ACKNOWLEDGED ||
            this == BillingDataSource.ProductState.PURCHASED
        // This is only false when the user is neither subscribed nor unlocked, which falls through
        // to noBenefits.
        val isAdFree = isSubscribed || simplePreferences.isUnlockedFeaturesAddingFriends

        when {
            isSubscribed -> BenefitStatus.allBenefits()
            isAdFree -> BenefitStatus.fromFeatureFlag(featureFlags.isBannerAdsEnabled())
            else -> BenefitStatus.noBenefits()
        }
    }

    private suspend fun updateUserMe(newData: UserMeDataDTO) {
        saveUserMe(newData)
    }

    private fun observeUnconsumedPurchases(){
        launch {
            billingUseCases.getPurchasesFlow().collect { purchase ->
                purchase.products.forEach { product ->
                    Log.d("noteit_log", "UNCONSUMED PRODUCT: $product")
                    // Only repair products are re-processed here. Every other unconsumed product
                    // is just logged.
                    when(product){
                        "get_repairs.3", "get_repairs_0.99", "get_repairs_1.99",
                        "get_repairs_2.99", "get_repairs_3.99", "get_repairs_4.99", "get_repairs_5.99", "get_repairs_6.99",
                        "get_repairs_7.99", "get_repairs_8.99" -> {
                            acknowledgeRepairPurchase(purchase)
                        }
                    }
                }
            }
        }
    }

    /**
     * dto is set only for a cached replay. Otherwise the request is built from purchase. consume =
     * false leaves subscription purchases unconsumed.
     */
    private fun verifyPurchase(purchase: Purchase?, eventName: String, dto: StorePurchaseRequestDTO? = null) {
        // A second emission with the same token returns here while the first is still recorded.
        // Purchases with a null token are never deduplicated.
        if(isCurrentToken(purchase?.purchaseToken)) return
        setPurchaseToken(purchase?.purchaseToken)
        launch {
            billingUseCases.processPurchase(purchase, eventName, consume = false, storePurchaseRequestDTO = dto)
                .catch {
                    // A failure clears the recorded token, so the same purchase can be verified
                    // again when it is next emitted.
                    setPurchaseToken(null)
                }
                .onEach { result ->
                    when(result) {
                        is ViewState.UseComponent -> return@onEach
                        is ViewState.Loading -> return@onEach
                        is ViewState.Data -> {
                            updateUserMe(result.value as UserMeDataDTO)
                        }
                    }

                    // This line is only reached for Data results, because the other cases return
                    // from onEach earlier.
                    if (eventName == "subscription.gift_diamond") {
                        _subFlag.value = Event(Unit)
                    }
                }
                .launchIn(this)
        }
    }

    private fun isCurrentToken(token: String?): Boolean {
        // A null token never counts as current, even when currentPurchaseToken is also null.
        return currentPurchaseToken == token && token != null
    }

    private suspend fun saveUserMe(newData: UserMeDataDTO) {
        // The verified user data is handed to the profile repository's applyEntitlements.
        profileUseCases.applyEntitlements(newData)
    }

    fun clearBillingData() {
        // Delegates to the billing data source's clearPurchases. The view model's own flags, token
        // and LiveData values are left as they are.
        billingDataSource.clearPurchases()
    }

    /** The user's current benefits, as they change. */
    val benefitsLive: LiveData<BenefitStatus>
        get() = productUiStateLive
}
