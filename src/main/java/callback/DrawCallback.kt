package callback

import android.widget.SeekBar

/**
 * Progress callback of a seek bar: the bar, its new progress, and whether the user moved it.
 */
typealias DrawCallback = (seekBar: SeekBar?, progress: Int, fromUser: Boolean) -> Unit
