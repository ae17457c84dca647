/*
 * Loads the user's profile and splits each emitted result across four LiveData streams: name and
 * avatar on success, the loading state while pending, and a bare Unit event on failure. Screens
 * call getProfileData to start collecting and then observe the streams. isFeatureEnabled passes
 * straight through to the injected flags and does not depend on the profile.
 */
package me.valnerix.noteit.presentation.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import base.BaseViewModel
import app.core.Event
import app.prefs.FeatureFlags
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import profile.NameData
import app.comments.model.LoadingState
import resource.Resource
import usecase.ProfileUseCases

class HelpViewModel(
    private val profileUseCases: ProfileUseCases,
    private val featureFlags: FeatureFlags
) : BaseViewModel() {

    private val _profileData = MutableLiveData<Event<LoadingState>>()
    val profileData: LiveData<Event<LoadingState>> = _profileData

    private val _nameData = MutableLiveData<Event<NameData>>()
    val nameData: LiveData<Event<NameData>> = _nameData

    private val _errorEvent = MutableLiveData<Event<Unit>>()
    val errorEventData: LiveData<Event<Unit>> = _errorEvent

    private val _avatarUrl = MutableLiveData<Event<String>>()
    val avatarUrlData: LiveData<Event<String>> = _avatarUrl

    fun getProfileData() {
        launch {
            // Every call to getProfileData launches another collector, and each collector
            // publishes to the same LiveData fields.
            profileUseCases.getProfile().onEach { result ->
                when (result) {
                    is Resource.Success -> {
                        updateName(firstName = result.data.firstName, lastName = result.data.lastName)
                        // A null avatarUrl leaves avatarUrlData untouched, so observers keep
                        // whatever URL was last posted, or none.
                        result.data.avatarUrl?.let {
                            _avatarUrl.value = Event(it)
                        }
                    }
                    is Resource.Loading -> {
                        _profileData.value = Event(result.data)
                    }
                    is Resource.Error -> {
                        // The error's details are dropped, so observers learn only that a failure
                        // happened.
                        _errorEvent.value = Event(Unit)
                    }
                }
            }.launchIn(this)
        }
    }

    fun isFeatureEnabled(): Boolean {
        return featureFlags.isEnabled()
    }

    /**
     * A null firstName publishes nothing, even if lastName is present. A null lastName becomes an
     * empty string, so ("Ann", null) yields NameData("Ann", "").
     */
    private fun updateName(firstName: String?, lastName: String?) {
        firstName?.let {
            _nameData.value = Event(
                NameData(
                    firstName = firstName,
                    lastName = lastName ?: ""
                )
            )
        }
    }
}
