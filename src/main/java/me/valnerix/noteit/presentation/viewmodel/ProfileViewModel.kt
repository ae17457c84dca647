package me.valnerix.noteit.presentation.viewmodel

import androidx.lifecycle.map
import profile.NameState
import profile.ProfileUiState
import ui.ProfileState
import ej.ProfileStreak
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import base.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import app.sync.UserSyncViewModel
import app.widget.SessionManager
import app.data.model.ProfileName
import app.data.model.ProfileData
import app.data.model.ProfileImage
import app.notes.ProfileRepositoryImpl
import app.comments.model.ViewState
import app.comments.model.LoadingState
import app.core.Event

@HiltViewModel
class ProfileViewModel @Inject constructor(
    private val profileUseCases: ProfileRepositoryImpl,
    private val linkRealtime: UserSyncViewModel,
    private val session: SessionManager
) : BaseViewModel() {
    private var isFetching = false
    private val _status = MutableLiveData<ViewState>()
    val status: LiveData<ViewState> = _status
    val profileData: LiveData<ProfileData> = profileLiveData()
    /** The profile under the name the rose screen and the repair controller observe. */
    val profileLiveData: LiveData<ProfileData> get() = profileData
    /** The profile under the name the add-friend screen observes. */
    val friend: LiveData<ProfileData> get() = profileData
    /** The profile under the name the AI sheet observes. */
    val profile: LiveData<ProfileData> get() = profileData
    private val _profileLoading = MutableLiveData<Event<LoadingState>>()
    val profileLoading: LiveData<Event<LoadingState>> = _profileLoading

    /**
     * True while a fetch started by refreshProfile (after a name change) runs, so screens hide
     * only the name, not the avatar.
     */
    var isNameLoading = false
        private set

    private fun profileLiveData(): LiveData<ProfileData> =
        profileUseCases.observeProfileData().asLiveData()

    fun fetchIfNeeded() {
        // Fetches only while no profile has been emitted yet and no fetch is already running.
        if (profileData.value == null && isFetching.not())
            fetchProfile()
    }

    private var profileRequested = false

    fun fetchProfile() {
        // isFetching is cleared once the observe flow ends, whether it succeeds or fails, so a
        // later call fetches again.
        if (isFetching) return
        isFetching = true
        launch {
            _profileLoading.value = Event(LoadingState.Loading)
            // The flow is collected only to drive the load; the UI reads profile values through
            // profileData.
            profileUseCases.observeProfile()
                .catch { isFetching = false }
                .collect()
            isFetching = false
            isNameLoading = false
            _profileLoading.value = Event(LoadingState.Idle)
        }
    }

    /** Loads the profile again (a received gift changed its entitlements). */
    fun loadProfile() = fetchProfile()

    /**
     * Fetches the profile again after the name was changed.
     */
    fun refreshProfile() {
        isNameLoading = true
        fetchProfile()
    }

    /**
     * False while no profile has been emitted yet.
     */
    fun isAvatarUrl(): Boolean = profileData.value?.avatar is ProfileImage.UrlImage

    // Reads through the shared profile LiveData the screens observe
    fun currentName(): String? =
        (profileData.value?.name as? ProfileName.Named)?.value?.firstName

    fun resetRequest() {
        profileRequested = false
    }

    fun partnerNames() = profileUseCases.getPartnerIdsAndNames()

    fun requestProfile() {
        // Asks for the profile at most once until resetRequest clears the flag; fetchProfile's own
        // guard can still skip it.
        if (!profileRequested) {
            profileRequested = true
            fetchProfile()
        }
    }

    /**
     * The profile as the rose sheet reads it: the first partner as the item, and the signed-in
     * user and that partner as members. Without a partner the item title is empty and there are no members.
     */
    val profileState: LiveData<ProfileState> = profileData.map { data ->
        val partner = data.partnerData?.partners?.firstOrNull()
        ProfileState(
            ProfileState.Item(ProfileState.Title(partner?.firstName.orEmpty())),
            partner?.let {
                ProfileState.Members(listOf(
                    ProfileState.Member(data.firebaseId, data.name.value.firstName),
                    ProfileState.Member(it.firebaseId, it.firstName),
                ))
            },
        )
    }

    /**
     * The streak's two names as the rose-streak sheet shows them: the signed-in user's and the
     * first partner's (as the rose screen joins them); empty without a partner.
     */
    val streak: LiveData<ProfileStreak> = profileData.map { data ->
        ProfileStreak(data.name.value.firstName, data.partnerData?.partners?.firstOrNull()?.firstName.orEmpty())
    }

    /** The rose-streak sheet asks for its names: the profile is fetched unless one is already shown. */
    fun loadStreak() = fetchIfNeeded()

    /** Fetches the profile again, e.g. after the profile photo changed. */
    fun reload() = fetchProfile()

    /** The profile as the menus show it: name state and avatar. */
    val profileUiState: LiveData<ProfileUiState> = profileData.map { data ->
        val nameState = when (val name = data.name) {
            is app.data.model.ProfileName.Named -> NameState.Filled(name.value)
            is app.data.model.ProfileName.Empty -> NameState.Empty(name.emptyName)
        }
        ProfileUiState(nameState, data.avatar)
    }

    /** Loading and idle of profile fetches. */
    val loadState: LiveData<Event<LoadingState>>
        get() = profileLoading

    fun isAvatarLoaded(): Boolean = profileData.value != null

    /** The name was changed: fetches the profile again. */
    fun onNameUpdated() = refreshProfile()
}
