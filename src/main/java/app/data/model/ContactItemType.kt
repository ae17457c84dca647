package app.data.model

/**
 * Kinds of row in the contacts list: a section title, a phone contact, or a user already on the
 * app.
 */
enum class ContactItemType {
    TITLE,
    CONTACT,
    IN_APP_USER,
}
