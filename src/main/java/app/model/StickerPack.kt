/*
 * A named pack that holds a list of stickers under a title.
 */
package app.model

data class StickerPack(val title: String, val stickers: List<Sticker>)
