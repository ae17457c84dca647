/*
 * Collects cached in-app invites without reading their contents. For each emission it posts a new
 * Unit Event to invites.
 */
package me.valnerix.noteit.presentation.viewmodel

import app.core.Event

internal class InvitesCollector(private val model: HomeViewModel) : kotlinx.coroutines.flow.FlowCollector<me.valnerix.noteit.data.model.CacheInAppInvitesObject> {
    override suspend fun emit(value: me.valnerix.noteit.data.model.CacheInAppInvitesObject) = emitInvites(value)
    suspend fun emitInvites(invites: me.valnerix.noteit.data.model.CacheInAppInvitesObject) { model.invites.postValue(Event(Unit)) }
}
