/*
 * Pairs the loading state of a progress bar with the partner id it concerns.
 */
package app.model

import app.comments.model.LoadingState

data class UnlinkLoading(
    val progressBarState: LoadingState,
    val partnerId: String,
)
