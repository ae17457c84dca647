/*
 * Collects profile images for a push-contact suggestion. For each image it first posts the
 * captured dto to pushSuggestion when sendPush is true, then posts the image to suggestions.
 */
package me.valnerix.noteit.presentation.viewmodel

import app.core.Event

internal class SuggestionsCollector(private val sendPush: Boolean, private val model: HomeViewModel, private val dto: me.valnerix.noteit.data.model.PushContactSuggestionResponseDTO) : kotlinx.coroutines.flow.FlowCollector<app.data.model.ProfileImage> {
    override suspend fun emit(value: app.data.model.ProfileImage) = emitState(value)
    suspend fun emitState(value: app.data.model.ProfileImage) {
        // With sendPush true and several emissions, the same dto is posted again for every image.
        if (sendPush) model.pushSuggestion.postValue(Event(dto))
        model.suggestions.postValue(Event(value))
    }
}
