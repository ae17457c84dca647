/*
 * Hilt-built view model that holds a partner-link repository, the session manager, and a private
 * LiveData of Any with its read-only alias. It defines no methods.
 */
package me.valnerix.noteit.presentation.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import base.BaseViewModel
import app.notes.PartnerLinkRepository
import app.widget.SessionManager
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class MyPartnersViewModel @Inject constructor(
    private val linkUseCases: PartnerLinkRepository,
    private val session: SessionManager,
) : BaseViewModel() {
    private val mutableLinks = MutableLiveData<Any>()
    private val links: LiveData<Any> = mutableLinks
}
