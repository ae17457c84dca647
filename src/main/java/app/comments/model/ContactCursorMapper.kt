/*
 * Turns rows from a contacts-provider query into NoteitLocalContact objects, where several data
 * rows build up one contact. The public fields supply the query's columns, filter and order. The
 * rows are handled one at a time: findOrCreateContact yields the contact for the row, bindRow adds
 * the row's phone, email, birthday or photo to it, and putContact stores it in the list by index.
 * Contacts are matched on the row's contact id, which is kept as shaCustomId.
 */
package app.comments.model

import android.database.Cursor
import android.provider.ContactsContract
import android.util.Log
import app.model.NoteitLocalContact
import app.ui.util.NameSplitter
import me.valnerix.noteit.data.model.ContactEmailDTO
import me.valnerix.noteit.data.model.ContactPhoneDTO

class ContactCursorMapper {

    /**
     * Index 0 is the contact id, 1 the display name, 2 the mimetype and 3 DATA1. The readers below
     * read these positions directly, so reordering this array breaks them. The version and DATA2
     * columns are looked up by name instead.
     */
    val projection = arrayOf(
        ContactsContract.CommonDataKinds.Contactables.CONTACT_ID,
        ContactsContract.CommonDataKinds.Contactables.DISPLAY_NAME,
        ContactsContract.CommonDataKinds.Contactables.MIMETYPE,
        ContactsContract.CommonDataKinds.Contactables.DATA1,
        "version",
        ContactsContract.CommonDataKinds.Contactables.DATA2
    )

    /**
     * Limits rows to the phone, event, photo and email data kinds. bindRow ignores any other kind.
     */
    val selection = "${ContactsContract.CommonDataKinds.Contactables.MIMETYPE} IN (" +
            "'${ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE}', " + // phone
            "'${ContactsContract.CommonDataKinds.Event.CONTENT_ITEM_TYPE}', " + // date of birth
            "'${ContactsContract.CommonDataKinds.Photo.CONTENT_ITEM_TYPE}', " + // image
            "'version', " + // version
            "'${ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE}'" + // email
            ")"

    /**
     * Takes two ? arguments. The first is matched against the display name and the second against
     * the number on phone rows only. For example, binding '%ann%' to both keeps every row of a
     * contact whose name contains ann, plus the phone rows whose number contains it.
     */
    val searchSelection = "$selection AND (" +
            "${ContactsContract.CommonDataKinds.Contactables.DISPLAY_NAME} LIKE ? " +
            "OR " +
            "(${ContactsContract.CommonDataKinds.Contactables.MIMETYPE}='${ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE}' AND ${ContactsContract.CommonDataKinds.Phone.NUMBER} LIKE ?)" +
            ")"

    /**
     * Sorts by display name with the localized collation, so rows that share a display name come
     * together.
     */
    val sortOrder = ContactsContract.CommonDataKinds.Contactables.DISPLAY_NAME + " COLLATE LOCALIZED ASC"

    // Column positions follow the order of the projection.
    private fun Cursor.readData1() =
        this.getString(3)

    // The type (home, mobile, work; birthday for an event), null when DATA2 is not in the cursor.
    private fun Cursor.readData2() =
        getColumnIndex(ContactsContract.CommonDataKinds.Contactables.DATA2)
            .takeIf { it != -1 }
            ?.let { getString(it) }

    private fun Cursor.getContactId() =
        this.getString(0)

    private fun Cursor.getMimeType() =
        this.getString(2)

    private fun Cursor.getDisplayName() =
        this.getString(1)

    private fun readEmail(cursor: Cursor, contact: NoteitLocalContact) {
        try {
            val emailData = cursor.readData1()
            // If DATA2 is missing, the label falls back to "other".
            val typeLabelString = cursor.readData2()
            // Email type codes differ from phone codes. Here a DATA2 of "2" is TYPE_WORK and gives
            // "work", while "4" gives "mobile".
            val typeLabel = when (typeLabelString?.toInt()) {
                ContactsContract.CommonDataKinds.Email.TYPE_HOME -> "home"
                ContactsContract.CommonDataKinds.Email.TYPE_MOBILE -> "mobile"
                ContactsContract.CommonDataKinds.Email.TYPE_WORK -> "work"
                else -> "other"
            }
            contact.emails.add(
                ContactEmailDTO(
                    address = emailData,
                    label = typeLabel,
                    localId = null
                )
            )
        } catch (e: Exception) {
            // A failure here, such as a DATA2 that is not a number, is only logged, and the email
            // is not added.
            Log.d("GET_CONTACT_EMAIL_DATA_LOG", e.message.toString())
        }
    }

    private fun readPhone(cursor: Cursor, contact: NoteitLocalContact) {
        val phoneData = cursor.readData1()
        val typeLabelString = cursor.readData2()
        // A DATA2 of "2" is Phone.TYPE_MOBILE and becomes "mobile". A null or unlisted code
        // becomes "other". There is no catch here, so a non-numeric DATA2 throws to the caller.
        val typeLabel = when (typeLabelString?.toInt()) {
            ContactsContract.CommonDataKinds.Phone.TYPE_HOME -> "home"
            ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE -> "mobile"
            ContactsContract.CommonDataKinds.Phone.TYPE_WORK -> "work"
            else -> "other"
        }
        contact.phoneNumbers.add(
            ContactPhoneDTO(
                number = phoneData,
                label = typeLabel,
                localId = null
            )
        )
    }

    private fun buildContact(shaCustomId: String, cursor: Cursor): NoteitLocalContact? {
        val displayName = cursor.getDisplayName()
        // A row with no display name yields no contact. NameSplitter supplies the first and last
        // names.
        val fullName = displayName?.let { NameSplitter().split(it) } ?: return null
        val version =
            cursor.getColumnIndex("version")
                .takeIf { it != -1 }
                ?.let { cursor.getString(it) }
        // The contact id fills both localId and shaCustomId, and findOrCreateContact later matches
        // on shaCustomId. The lists start empty for bindRow to fill.
        return NoteitLocalContact(
            localId = cursor.getContactId(), // row contactId
            shaCustomId = shaCustomId,
            firstName = fullName.firstName,
            lastName = fullName.lastName,
            version = version,
            phoneNumbers = arrayListOf(),
            emails = arrayListOf(),
        )
    }

    /**
     * Phones and emails accumulate across rows, while dob keeps only the last birthday Event row read.
     */
    fun bindRow(currentContact: NoteitLocalContact, cursor: Cursor) {
        when (cursor.getMimeType()) {
            ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE -> readPhone(cursor, currentContact)
            ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE -> readEmail(cursor, currentContact)
            ContactsContract.CommonDataKinds.Event.CONTENT_ITEM_TYPE ->
                if (cursor.readData2()?.toIntOrNull() == ContactsContract.CommonDataKinds.Event.TYPE_BIRTHDAY) {
                    currentContact.dob = cursor.readData1()
                }
            ContactsContract.CommonDataKinds.Photo.CONTENT_ITEM_TYPE -> currentContact.hasProfilePicture = true
            else -> Unit
        }
    }

    /**
     * Returns the contact already in contacts whose shaCustomId equals this row's id, so bindRow
     * adds to it in place. Otherwise it builds a new one, or returns null when the row has no
     * display name.
     */
    fun findOrCreateContact(contacts: List<NoteitLocalContact>, cursor: Cursor): NoteitLocalContact? {
        val contactId = cursor.getContactId()
        return contacts.find { it.shaCustomId == contactId } ?: buildContact(contactId, cursor)
    }

    /**
     * An index of -1 appends the contact, and any other index replaces the entry at that position.
     */
    fun putContact(index: Int, currentContact: NoteitLocalContact, contacts: MutableList<NoteitLocalContact>) {
        if (index != -1) {
            contacts[index] = currentContact
        } else contacts.add(currentContact)
    }
}
