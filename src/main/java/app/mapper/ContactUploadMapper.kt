/*
 * Copies local contact records into upload DTOs field by field, one DTO per contact and in the
 * same order. The contact's shaCustomId becomes the DTO's localContactId.
 */
package app.mapper

import app.model.NoteitLocalContact
import me.valnerix.noteit.data.model.ContactUploadDTO

class ContactUploadMapper {
    fun toUploadDto(model: NoteitLocalContact): ContactUploadDTO {
        // InvitationMapper later matches invitations back to contacts through this localContactId.
        return ContactUploadDTO(
            localContactId = model.shaCustomId,
            firstName = model.firstName,
            lastName = model.lastName,
            hasProfilePicture = model.hasProfilePicture,
            dob = model.dob,
            phoneNumbers = model.phoneNumbers,
            emails = model.emails,
        )

    }

    fun toUploadDtos(models: List<NoteitLocalContact>): List<ContactUploadDTO> {
        return models.map { toUploadDto(it) }
    }
}
