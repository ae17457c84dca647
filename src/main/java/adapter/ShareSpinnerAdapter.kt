/*
 * Shows the SpinnerState choices with text taken from string resources instead of the items' own
 * text, and bolds the row at selectedPos. The closed spinner and each dropdown row both pass
 * through label, so they render alike. setSelectedPos, or setSelectedPosition which forwards to
 * it, moves the bold by forcing a re-render.
 */
package adapter

import android.content.Context
import android.graphics.Typeface
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import app.model.SpinnerState
import me.valnerix.noteit.R

/**
 * The share spinner's choices (this note, current streak) with the selected position shown bold.
 */
class ShareSpinnerAdapter(
    context: Context,
    resource: Int,
    private val items: List<SpinnerState>
) : ArrayAdapter<SpinnerState>(context, resource, items) {

    /**
     * Starts at 0, so the first choice shows bold until a position is set.
     */
    private var selectedPos = 0

    /** setSelectedPos under the share screen's (VideoShareFragment) name. */
    fun setSelectedPosition(position: Int) = setSelectedPos(position)

    fun setSelectedPos(position: Int) {
        selectedPos = position
        notifyDataSetChanged()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View =
        label(super.getView(position, convertView, parent), position)

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View =
        label(super.getDropDownView(position, convertView, parent), position)

    private fun label(view: View, position: Int): View {
        (view as? TextView)?.let {
            it.text = context.getString(
                when (items[position]) {
                    SpinnerState.THIS_NOTE -> R.string.this_note
                    SpinnerState.CURRENT_STREAK -> R.string.current_streak
                }
            )
            // NORMAL is set explicitly because super may return a recycled convertView that was
            // bold at another position.
            it.setTypeface(null, if (position == selectedPos) Typeface.BOLD else Typeface.NORMAL)
        }
        return view
    }
}
