package me.valnerix.noteit.presentation.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import base.BaseViewModel
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.ProductDetails
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import me.valnerix.noteit.domain.model.ProductInfo
import app.model.Streak
import app.model.StreakStatus
import me.valnerix.noteit.domain.usecase.RecoverStreakUseCases
import me.valnerix.noteit.domain.util.ApiResult
import app.comments.model.LoadingState as RequestStatus
import me.valnerix.noteit.domain.util.Resource

/**
 * Exposes streak loading, recovery purchases and status checks to the UI through separate LiveData
 * streams; each public action launches a coroutine through the base class and collects one
 * use-case flow into the matching stream.
 */
class RecoverStreakViewModel(
    private val recoverStreakUseCases: RecoverStreakUseCases,
) : BaseViewModel() {

    /**
     * Purchase tokens whose recovery returned Success; recoverStreak ignores any purchase whose
     * token is already here, so a repeated purchase callback does not recover twice.
     */
    private val processedTokens : MutableList<String> = mutableListOf()

    private val _streakList = MutableLiveData<List<Streak>>()
    val streakList: LiveData<List<Streak>>
        get() = _streakList
    /**
     * Set when a page returns fewer than 4 streaks; fetchStreaks requests nothing more until
     * resetStreakList clears it.
     */
    var endOfStreaks = false
        private set
    /**
     * Stops a second recoverStreak call while one is in progress; it is set before the coroutine
     * starts and cleared if the recover flow throws.
     */
    private var isRecoverStreakRunning = false
    /**
     * Set only on the first page of a fetch, so it holds the initial list that findBrokenStreak
     * searches, while streakList grows with every page.
     */
    private val _streaksResource: MutableLiveData<Resource<List<Streak>>> = MutableLiveData()
    val streaksResource: LiveData<Resource<List<Streak>>>
        get() = _streaksResource

    /**
     * Also serves as an in-flight flag, because fetchStreaks returns early while its data is
     * Loading.
     */
    private val _statusCheck: MutableLiveData<Resource<RequestStatus>> = MutableLiveData()
    val statusCheckResource: LiveData<Resource<RequestStatus>>
        get() = _statusCheck

    private val _purchaseResource: MutableLiveData<Resource<Purchase>> = MutableLiveData()
    val purchaseResource: LiveData<Resource<Purchase>>
        get() = _purchaseResource

    private val _recoverStatus: MutableLiveData<Resource<RequestStatus>> = MutableLiveData()
    val recoverStatus: LiveData<Resource<RequestStatus>>
        get() = _recoverStatus

    private val _recoverResult: MutableLiveData<Resource<Unit>> = MutableLiveData()
    val recoverResultResource: LiveData<Resource<Unit>>
        get() = _recoverResult

    private val _recoverDone: MutableLiveData<Resource<RequestStatus>> = MutableLiveData()
    val recoverDoneResource: LiveData<Resource<RequestStatus>>
        get() = _recoverDone

    private val _productIdResource: MutableLiveData<Resource<ProductInfo>> = MutableLiveData()
    val productIdResource: LiveData<Resource<ProductInfo>>
        get() = _productIdResource

    /**
     * Read by retryPendingRecovery and cleared by resetStreakList.
     */
    var pendingPurchase: Purchase? = null
    /**
     * Passed unchanged to the recover use case along with the purchase.
     */
    var billingFlow: ProductDetails? = null

    init {
        // Loads the first page as soon as the view model is created.
        fetchStreaks()
    }

    private fun isProcessed(purchase: Purchase): Boolean =
        processedTokens.any { it == purchase.purchaseToken }

    // First loaded streak whose status is BROKEN
    fun findBrokenStreak(): Streak? =
        _streaksResource.value?.data?.firstOrNull { it.status == StreakStatus.BROKEN.key }

    /**
     * Publishes the recovery product. If the cached value has a non-blank id, it is re-emitted so
     * observers get a fresh update without another request.
     */
    fun getProductId() {
        launch {
            _productIdResource.value?.data?.let { product ->
                if (product.id.isNotBlank()) {
                    _productIdResource.value = Resource(product)
                    return@launch
                }
            }
            // Only Success results are published; Loading and Failure emissions are dropped here.
            recoverStreakUseCases.getProductId().onEach { apiResult ->
                if (apiResult is ApiResult.Success) {
                    _productIdResource.value = Resource(data = apiResult.data)
                }
            }.launchIn(this)
        }
    }

    fun recoverStreak(purchase: Purchase) {
        // The processed-token check runs before the running flag is set, so a known token returns
        // without changing the flag.
        if (isProcessed(purchase)) return
        if (isRecoverStreakRunning) return
        isRecoverStreakRunning = true
        launch {
            // Recovery targets the first BROKEN streak from the first fetched page; when there is
            // none, nothing is requested.
            val streak = findBrokenStreak() ?: return@launch
            recoverStreakUseCases.recover(streak.id, purchase, billingFlow)
                .catch { isRecoverStreakRunning = false }
                .onEach { apiResult ->
                    when (apiResult) {
                        is ApiResult.Loading -> _recoverStatus.value = Resource(apiResult.status)
                        is ApiResult.Success -> {
                            // The purchase is published before its token is recorded, and both
                            // happen only on Success.
                            _purchaseResource.value = Resource(purchase)
                            processedTokens.add(purchase.purchaseToken)
                        }
                        is ApiResult.Failure -> handleError(apiResult.error)
                    }
                }.launchIn(this)
        }
    }

    /**
     * Clears the paging state and the pending purchase, then fetches from an empty list, so the
     * next Success counts as a first fetch and refreshes streaksResource.
     */
    fun resetStreakList() {
        launch {
            _streakList.value = listOf()
            endOfStreaks = false
            pendingPurchase = null
            fetchStreaks()
        }
    }

    /**
     * Does nothing when no purchase is pending; otherwise the purchase goes through the same
     * duplicate and running checks as recoverStreak.
     */
    fun retryPendingRecovery() {
        pendingPurchase?.let { recoverStreak(it) }
    }

    fun checkStreakStatus() {
        launch {
            val streak = findBrokenStreak() ?: return@launch
            // Loading goes to recoverDone and Success to recoverResult, which are separate from
            // the streams that recoverStreak uses.
            recoverStreakUseCases.checkStatus(streak.id).onEach { apiResult ->
                when (apiResult) {
                    is ApiResult.Loading -> _recoverDone.value = Resource(apiResult.status)
                    is ApiResult.Success -> {
                        _recoverResult.value = Resource(Unit)
                    }
                    is ApiResult.Failure -> {
                        // A failed status check reloads the streak list from scratch before the
                        // error is reported.
                        resetStreakList()
                        handleError(apiResult.error)
                    }
                }
            }.launchIn(this)
        }
    }

    fun fetchStreaks() {
        launch {
            if (endOfStreaks) return@launch
            // Captured once at launch, so Success appends to this snapshot and the use case
            // receives the streaks loaded so far.
            val currentStreaks = _streakList.value ?: listOf()
            val isFirstFetch = currentStreaks.isEmpty()
            if (_statusCheck.value?.data == RequestStatus.Loading) return@launch
            _statusCheck.value = Resource(RequestStatus.Loading)
            recoverStreakUseCases.fetchStreaks(currentStreaks).onEach { apiResult ->
                when (apiResult) {
                    is ApiResult.Loading -> _statusCheck.value = Resource(apiResult.status)
                    is ApiResult.Success -> {
                        val updatedList = currentStreaks.toMutableList().also {
                            it.addAll(apiResult.data)
                        }
                        _streakList.value = updatedList
                        if (isFirstFetch) _streaksResource.value = Resource(data = updatedList)
                        // For example, with 8 streaks loaded and a page of 3, the list becomes 11
                        // and paging ends; a page of exactly 4 keeps paging open.
                        endOfStreaks = apiResult.data.size < 4
                    }
                    is ApiResult.Failure -> handleError(apiResult.error)
                }
            }.launchIn(this)
        }
    }
}
