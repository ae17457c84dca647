/*
 * Progress is either a percentage, which is not range-checked, or the single Complete state.
 */
package app.data.model

sealed class Progress {
    class Percent(val value: Int) : Progress()
    object Complete : Progress()
}
