/*
 * Reacts to ViewState emissions. Each Data state posts a new Event(Unit) to HomeViewModel's status
 * LiveData on the calling thread, while Loading and UseComponent states do nothing.
 */
package me.valnerix.noteit.presentation.viewmodel

import app.core.Event
import app.comments.model.ViewState

class StateEffectJob(private val model: HomeViewModel): suspend (ViewState) -> Unit {

    override suspend fun invoke(p1: ViewState) {
        when (p1) {
            is ViewState.Data -> {
                model.getStatusLiveData().value = Event(Unit)
            }
            is ViewState.Loading -> {

            }
            is ViewState.UseComponent -> {

            }
        }
    }
}
