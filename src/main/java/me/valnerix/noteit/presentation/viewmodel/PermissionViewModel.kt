/*
 * Tracks whether notification and contact permissions are granted and tells the screen which one
 * to request next. checkPermissions emits a request for the first missing permission.
 * refreshPermissionState writes both grant states and emits a completion event only when both
 * hold. Alias members give the screen other names for the same LiveData and calls.
 */
package me.valnerix.noteit.presentation.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import base.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import app.core.Event
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.data.model.PermissionType
import app.widget.SessionManager
import app.notes.ContactSuggestionsRepository
import app.notes.SettingsRepository

@HiltViewModel
class PermissionViewModel @Inject constructor(
    private val notificationUseCases: SettingsRepository,
    private val contactsUseCases: ContactSuggestionsRepository,
    private val session: SessionManager,
) : BaseViewModel() {

    private val _notificationGranted = MutableLiveData<Boolean>()
    val notificationGranted: LiveData<Boolean> = _notificationGranted

    private val _contactsGranted = MutableLiveData<Boolean>()
    val contactsGranted: LiveData<Boolean> = _contactsGranted

    private val _allPermissionsGranted = MutableLiveData<Event<Unit>>()
    val allPermissionsGranted: LiveData<Event<Unit>> = _allPermissionsGranted

    private val _permissionRequest = MutableLiveData<Event<PermissionType>>()
    val permissionRequest: LiveData<Event<PermissionType>> = _permissionRequest

    /**
     * Returns the session's partner id list, and getFriends delegates here.
     */
    fun partnerIds(): List<String> = session.partnerIdsOrEmpty

    // The screen's names for the states and events above.
    val notificationState: LiveData<Boolean> get() = notificationGranted
    val contactsState: LiveData<Boolean> get() = contactsGranted
    val nextStepEvent: LiveData<Event<Unit>> get() = allPermissionsGranted
    val permissionRequests: LiveData<Event<PermissionType>> get() = permissionRequest
    fun getFriends(): List<String> = partnerIds()
    fun loadPermissions() = checkPermissions()
    fun refreshPermissions() = refreshPermissionState()

    /**
     * Notification is checked first, so each call emits at most one request. With notifications
     * off and contacts denied, only NOTIFICATION is requested. When both are granted, nothing is
     * emitted.
     */
    fun checkPermissions() {
        when {
            !notificationUseCases.areNotificationsEnabled() -> {
                _permissionRequest.value = Event(PermissionType.NOTIFICATION)
            }

            !contactsUseCases.hasContactsPermission() -> {
                _permissionRequest.value = Event(PermissionType.CONTACTS)
            }
        }
    }

    fun refreshPermissionState() {
        launch {
            val hasNotification = notificationUseCases.areNotificationsEnabled()
            _notificationGranted.value = hasNotification

            val hasContacts = contactsUseCases.hasContactsPermission()
            _contactsGranted.value = hasContacts

            // The next-step event fires only when both checks pass. A false result still updates
            // its own state but emits no event.
            if (hasNotification && hasContacts) {
                _allPermissionsGranted.value = Event(Unit)
            }
        }
    }
}
