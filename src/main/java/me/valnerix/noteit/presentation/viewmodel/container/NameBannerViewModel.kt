package me.valnerix.noteit.presentation.viewmodel.container

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.comments.model.LoadingState
import app.comments.model.ViewState
import app.core.Event
import app.data.model.ProfileData
import app.notes.ContactSuggestionsRepository
import app.notes.ProfileRepositoryImpl
import app.ui.util.NameSplitter
import base.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/**
 * Drives the name banner: it suggests the name of the device owner's contact profile, saves the
 * shown name and signals each save through eventSignal.
 */
@HiltViewModel
class NameBannerViewModel @Inject constructor(
    private val profileRepository: ProfileRepositoryImpl,
    private val contactSuggestionsRepository: ContactSuggestionsRepository,
) : BaseViewModel() {

    private val _nameUpdate = MutableLiveData<Event<LoadingState>>()
    val nameUpdate: LiveData<Event<LoadingState>> = _nameUpdate

    private val _bannerText = MutableLiveData<Event<String>>()
    val bannerText: LiveData<Event<String>> = _bannerText

    private val _eventSignal = MutableLiveData<Event<Unit>>()
    val eventSignal: LiveData<Event<Unit>> = _eventSignal

    /**
     * Splits the name at its first space into first and last name and saves them.
     */
    fun saveName(name: String) {
        val splitName = NameSplitter().split(name)
        launch {
            profileRepository.updateName(
                firstName = splitName.firstName,
                lastName = splitName.lastName
            ).onEach { viewState ->
                when (viewState) {
                    is ViewState.Loading -> _nameUpdate.value = Event(viewState.progressBarState)
                    is ViewState.Data -> emitEventSignal()
                    is ViewState.UseComponent -> showUiComponent(viewState.uiComponent)
                }
            }.launchIn(this)
        }
    }

    /**
     * Each profile update refreshes the suggested name; a blank one turns the banner into the
     * edit layout.
     */
    fun onProfileDataChanged(profileData: ProfileData?) {
        _bannerText.value = Event(contactSuggestionsRepository.readProfileName().orEmpty())
    }

    fun clearBanner() {
        _bannerText.value = Event("")
    }

    fun emitEventSignal() {
        _eventSignal.value = Event(Unit)
    }
}
