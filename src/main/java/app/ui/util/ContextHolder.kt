/*
 * Keeps a Context in a private read-only property and exposes nothing else.
 */
package app.ui.util

import android.content.Context

class ContextHolder(private val context: Context)
