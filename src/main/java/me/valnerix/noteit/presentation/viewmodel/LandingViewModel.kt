/*
 * Reports whether the device is in the default country and turns the upsell-variant flow from the
 * locale checker into ErrorResult events on state. Loading is ignored, data is cast to
 * ErrorResult, and UI components go to the base handler. Nothing is collected until
 * loadLocalization is called.
 */
package me.valnerix.noteit.presentation.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import base.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import app.core.Event
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import app.base2.ErrorResult
import app.comments.model.ViewState
import app.notes.LocaleFeatureChecker

@HiltViewModel
class LandingViewModel @Inject constructor(
    private val localizationUseCases: LocaleFeatureChecker,
) : BaseViewModel() {

    private val mutableState = MutableLiveData<Event<ErrorResult>>()
    val state: LiveData<Event<ErrorResult>> = mutableState

    fun isLocalized() = localizationUseCases.isInDefaultCountry()

    /**
     * Each call starts another collector on the view-model scope, so calling it twice posts every
     * emission twice.
     */
    fun loadLocalization() {
        launch {
            localizationUseCases.observeUpsellVariant().onEach {
                when (it) {
                    is ViewState.Loading -> Unit
                    is ViewState.Data -> mutableState.value = Event(it.value as ErrorResult)
                    is ViewState.UseComponent -> handleUiComponent(it.uiComponent)
                }
            }.launchIn(this)
        }
    }

}
