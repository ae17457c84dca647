package app.data.model

/**
 * The contacts list to show, sections and titles included.
 */
data class ContactListState(
    val contacts: List<ContactViewData>,
)
