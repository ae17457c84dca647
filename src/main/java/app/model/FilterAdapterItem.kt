/*
 * One filter entry with an id, a bitmap, a benefit flag and a mutable selection flag.
 */
package app.model

import android.graphics.Bitmap

data class FilterAdapterItem(
    val id: Int,
    val isBenefitActive: Boolean,
     val image: Bitmap,
    var isSelected: Boolean,
)
