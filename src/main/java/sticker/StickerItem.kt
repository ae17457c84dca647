package sticker

import android.graphics.Bitmap

/**
 * A chosen sticker ready to be placed: its image, already cropped to a square.
 */
class StickerItem(val bitmap: Bitmap)
