/*
 * One list row: item type, optional contact, title and user data, plus mutable invite and loading
 * flags.
 */
package app.data.model

import app.model.NoteitLocalContact

data class ContactViewData(
    val type:ContactItemType,
    val contact:NoteitLocalContact?,
    val titleData:TitleData?,
    var isInvite:Boolean,
    val inAppUserData: InAppUserData? = null,
    var isLoading:Boolean = false
)
