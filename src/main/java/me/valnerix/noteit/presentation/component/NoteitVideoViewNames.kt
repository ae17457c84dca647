package me.valnerix.noteit.presentation.component

import android.widget.ImageView
import app.data.model.ViewMode
import app.databinding.LayoutTimelineProcessingBinding
import me.valnerix.noteit.R

// The names NoteitVideoView reads its layout mode and processing panel by.

fun ViewMode.Companion.getByOrdinal(ordinal: Int): ViewMode? = fromOrdinal(ordinal)

/** The icon of the timeline processing panel (lightning while transferring, error on failure). */
val LayoutTimelineProcessingBinding.panelImage: ImageView
    get() = root.findViewById(R.id.panelImage)
