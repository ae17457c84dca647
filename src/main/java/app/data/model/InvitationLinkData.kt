/*
 * Carries an invitation URL, an optional phone and code, and the ShareAction to perform.
 */
package app.data.model

import app.model.ShareAction

data class InvitationLinkData(
        val url: String,
        val phone: String?,
        val code: String?,
        val shareAction: ShareAction
)
