package base

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import app.analytics.CrashLogger
import app.comments.model.LoadingState
import app.comments.model.Message
import app.core.Event
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.CoroutineContext

/**
 * Base of the screen view models. It is itself the coroutine scope (tied to viewModelScope), and
 * passes the messages and loading states of its subclasses to the screens: uiComponents and
 * loadingState are observed by the base fragments, uiComponent (one-shot) by the activities.
 */
abstract class BaseViewModel : ViewModel(), CoroutineScope {
    override val coroutineContext: CoroutineContext
        get() = viewModelScope.coroutineContext

    private val mutableUiComponent = MutableLiveData<Event<Message>>()
    val uiComponent: LiveData<Event<Message>> = mutableUiComponent
    val uiComponents: LiveData<Message> = mutableUiComponent.map { it.peekContent() }

    private val mutableLoadingState = MutableLiveData<LoadingState>()
    val loadingState: LiveData<LoadingState> = mutableLoadingState

    /**
     * Called by the screen once the shown message is dismissed.
     */
    open fun onAction() {}

    fun showUiComponent(uiComponent: Message) {
        mutableUiComponent.value = Event(uiComponent)
    }

    fun handleUiComponent(uiComponent: Message) = showUiComponent(uiComponent)

    fun handleUseComponent(uiComponent: Message) = showUiComponent(uiComponent)

    fun showUseComponent(uiComponent: Message) = showUiComponent(uiComponent)

    fun showComponent(uiComponent: Message) = showUiComponent(uiComponent)

    fun showError(uiComponent: Message) = showUiComponent(uiComponent)

    fun handleError(uiComponent: Message) = showUiComponent(uiComponent)

    fun getErrorMessage(uiComponent: Message) = showUiComponent(uiComponent)

    fun showProgressBar(state: LoadingState) {
        mutableLoadingState.value = state
    }

    fun showLoading(state: LoadingState) = showProgressBar(state)

    fun showProgress(state: LoadingState) = showProgressBar(state)

    fun updateLoadingState(state: LoadingState) = showProgressBar(state)

    fun handleLoadingState(state: LoadingState) = showProgressBar(state)

    fun handleLoadState(state: LoadingState) = showProgressBar(state)

    fun handleException(throwable: Throwable) {
        CrashLogger.report(throwable, null)
    }
}
