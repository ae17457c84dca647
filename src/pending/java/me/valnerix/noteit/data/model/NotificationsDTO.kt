package me.valnerix.noteit.data.model

import Q7.g_2
import androidx.annotation.Keep

/**
 * Both flags are nullable, so an unset preference stays null rather than false.
 */
@Keep
data class NotificationsDTO(
    @g_2(name = "newNotes") val newNotes: Boolean?,
    @g_2(name = "scorestreakExpiration") val scorestreakExpiration: Boolean?
)
