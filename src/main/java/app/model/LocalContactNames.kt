package app.model

/** The contact's app avatar under the name the contact rows (ContactsAdapter) read. */
val NoteitLocalContact.avatarUrl: String?
    get() = noteitAvatarUrl
