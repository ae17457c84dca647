/*
 * Local contacts tagged with a sync id, plus a total count that is stored separately.
 */
package app.model

data class UploadContactsData (
     val syncId: String,
     val totalNumberOfContacts: Int,
     val contacts: List<NoteitLocalContact>,
)
