/*
 * Backs a sheet for unlinking a partner. It keeps a selected partner id for the view to observe
 * and runs the unlink request, reporting progress per partner id. setPartnerId and clearPartnerId
 * only change the observed id, while unlink maps the repository flow's states onto UnlinkLoading
 * values.
 */
package me.valnerix.noteit.presentation.viewmodel

import app.comments.model.LoadingState
import app.comments.model.ViewState
import app.model.UnlinkLoading
import app.notes.NotesFeedViewModel
import app.notes.PartnerLinkRepository
import app.widget.SessionManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import base.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

@HiltViewModel
class UnlinkSheetViewModel @Inject constructor(
    private val linkUseCases: PartnerLinkRepository,
    private val session: SessionManager,
    private val inboxUseCases: NotesFeedViewModel
) : BaseViewModel() {

    /**
     * Starts as null, so observers see no partner until setPartnerId runs.
     */
    private val partnerId = MutableLiveData<String>(null)
    val partnerIdLiveData: LiveData<String> = partnerId

    private val status = MutableLiveData<UnlinkLoading>()
    val statusLiveData: LiveData<UnlinkLoading> = status

    fun clearPartnerId() {
        partnerId.value = null
    }

    fun setPartnerId(partnerId: String) {
        this.partnerId.value = partnerId
    }

    fun unlink(partnerId: String) {
        launch {
            // Loading is set before the flow is collected and is tagged with this partnerId.
            status.value = UnlinkLoading(LoadingState.Loading, partnerId)
            linkUseCases.unlinkPartnerWithLog(partnerId)
                .onEach {
                    // Only UseComponent sets status back to Idle and is forwarded to
                    // handleUiComponent; Loading and Data leave status unchanged.
                    when (it) {
                        is ViewState.Loading, is ViewState.Data -> {}
                        is ViewState.UseComponent -> {
                            status.value = UnlinkLoading(LoadingState.Idle, partnerId)
                            handleUiComponent(it.uiComponent)
                        }
                    }
                }.launchIn(this)
        }
    }

}
