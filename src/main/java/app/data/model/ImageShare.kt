/*
 * Pairs a Bitmap to share with the ImageType it is tagged with.
 */
package app.data.model

import android.graphics.Bitmap
import app.model.ImageType

data class ImageShare(val bitmap: Bitmap, val type: ImageType)
