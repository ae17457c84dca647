package app.ui.util

import app.core.ConfettiEffects

/** Finds the first listed value that occurs three times in a row. */
fun String.findTripleRepeat(): String? {
    val pattern = ConfettiEffects.emojiList.joinToString("|")
    val emojiRegex = Regex(pattern)

    // Tried in text order, not list order; null when nothing repeats three times in a row.
    return emojiRegex.findAll(this)
        .firstOrNull { m ->
            Regex("(${m.value}){3}").containsMatchIn(this)
        }?.value
}
