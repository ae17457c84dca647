package app.databinding

import android.widget.ImageView

/**
 * The colour selector's names for the three images of a palette cell (three_image layout): the
 * swatch, the corner badge (remove / selected) and the see-through overlay.
 */
val ThreeImageBinding2.deleteIcon: ImageView get() = firstImage
val ThreeImageBinding2.shareIcon: ImageView get() = secondImage
val ThreeImageBinding2.diagonalOverlay: ImageView get() = thirdImage
