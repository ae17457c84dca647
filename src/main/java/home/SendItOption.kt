package home

import androidx.annotation.StringRes

/** The app the playback screen's send button shares to: its label and the analytics target. */
data class SendItOption(@StringRes val desc: Int, val target: String)
