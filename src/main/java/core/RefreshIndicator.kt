package core

import android.content.Context
import androidx.swiperefreshlayout.widget.CircularProgressDrawable

/**
 * Spinning progress circle, already started, for use as a loading placeholder.
 */
fun Context.createRefreshIndicator(): CircularProgressDrawable =
    CircularProgressDrawable(this).apply {
        strokeWidth = 5f
        centerRadius = 30f
        start()
    }
