package app.model

/**
 * Where a sticker comes from: DEFAULT for the content packs, CUSTOM for the user's own images.
 */
enum class StickerType {
    DEFAULT,
    CUSTOM
}
