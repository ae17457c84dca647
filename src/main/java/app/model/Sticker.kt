/*
 * Sticker with an image URL, where long press stays off unless it is set.
 */
package app.model

data class Sticker(val id: String, private val type: StickerType, val imageUrl: String, val isLongPressEnabled: Boolean = false)
