/*
 * Collects an invitations response without reading its contents. For each emission it posts a new
 * Unit Event to invites.
 */
package me.valnerix.noteit.presentation.viewmodel

import app.core.Event

internal class InvitationsCollector(private val model: HomeViewModel) : kotlinx.coroutines.flow.FlowCollector<me.valnerix.noteit.data.model.GetInvitationsResponseDTO> {
    override suspend fun emit(value: me.valnerix.noteit.data.model.GetInvitationsResponseDTO) = emitInvitations(value)
    suspend fun emitInvitations(dto: me.valnerix.noteit.data.model.GetInvitationsResponseDTO) { model.invites.postValue(Event(Unit)) }
}
