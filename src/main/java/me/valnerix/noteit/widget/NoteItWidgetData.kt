package me.valnerix.noteit.widget

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import app.model.WidgetData
import app.widget.WidgetStyle

/**
 * The legacy NoteItWidget reads WidgetData through these: the saved note image, its style, the
 * sender and the sender's saved picture.
 */
internal fun WidgetData.drawingUrl(): String = widgetUrl

/**
 * A note not read yet is Featured.
 */
internal fun WidgetData.style(): WidgetStyle = if (widgetIsRead) WidgetStyle.Regular else WidgetStyle.Featured

/**
 * WidgetData keeps no border setting, so any note may get the border.
 */
internal fun WidgetData.isBorderless(): Boolean = false

/**
 * The sender; WidgetData keeps only the sender's id, so email and name are null.
 */
internal fun WidgetData.friend(): WidgetFriend? = senderId?.let { WidgetFriend(it, null, null) }

/**
 * The sender's picture that WidgetDataRepository saved (a photo or initials), or null.
 */
internal fun WidgetData.friendPhoto(): Bitmap? = senderProfilePicPath?.let { BitmapFactory.decodeFile(it) }

internal class WidgetFriend(private val id: String, private val email: String?, private val name: String?) {
    fun id(): String = id

    fun email(): String? = email

    fun name(): String? = name
}
