/*
 * Starts a contact load-and-sync in a coroutine and drives its flow to the end with an empty
 * collect. A null flow means nothing runs. An error ends the flow through catch, which posts
 * Event(Unit) to _result.
 */
package me.valnerix.noteit.presentation.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import base.BaseViewModel
import app.core.Event
import app.notes.ContactSuggestionsRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

@HiltViewModel
class ContactsViewModel @Inject constructor(
    private val contactsUseCases: ContactSuggestionsRepository
):BaseViewModel(){
    private val _result = MutableLiveData<Event<Unit>>()
    private val result: LiveData<Event<Unit>> = _result

    fun loadContacts(){
        launch {
            contactsUseCases.loadAndSyncContacts()
                ?.catch {
                    _result.value = Event(Unit)
                }?.collect()

        }
    }

}
