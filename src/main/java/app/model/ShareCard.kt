package app.model

import android.graphics.Bitmap

/** A streak card to share, as the rose-streak sheet previews it: its image. */
data class ShareCard(val bitmap: Bitmap?)
