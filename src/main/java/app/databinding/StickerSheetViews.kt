package app.databinding

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/**
 * The sticker sheet's names for the views of its layout (abstract_note_list), whose binding
 * carries the list layout's generic names.
 */
val AbstractNoteListBinding.rvStickers: RecyclerView get() = recyclerList
val AbstractNoteListBinding.progressStickers: ProgressBar get() = progressBar
val AbstractNoteListBinding.btnCustomStickers: View get() = contentLayout
val AbstractNoteListBinding.layoutCustomStickers: ViewGroup get() = contentLayout
val AbstractNoteListBinding.imgCustomStickers: ImageView get() = iconFirst
val AbstractNoteListBinding.txtCustomStickers: TextView get() = titleText
