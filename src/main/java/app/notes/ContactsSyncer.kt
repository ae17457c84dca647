/*
 * Holds an invitation source, a contact upload mapper and an untyped callback. The callback starts
 * as null and is replaced on each setCallback call.
 */
package app.notes

import app.base2.BaseErrorHandler
import app.contacts.InvitationRemoteSource
import app.mapper.ContactUploadMapper

class ContactsSyncer(
    private val function: InvitationRemoteSource,
    private val contactMapper: ContactUploadMapper
) : BaseErrorHandler() {

    private var callback: Function1<*, *>? = null

    fun setCallback(callback: Function1<*, *>) {
        this.callback = callback
    }



}
