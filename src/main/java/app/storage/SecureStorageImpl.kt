/*
 * Answers ImageGenerator from the Context's string resources: toText matches getString, and
 * getFormattedString fills the resource's format arguments.
 */
package app.storage

import android.content.Context

/**
 * ImageGenerator over the application's resources.
 */
class SecureStorageImpl(private val context: Context) : ImageGenerator {
    override fun getString(resId: Int): String = context.getString(resId)

    override fun getFormattedString(resId: Int, vararg args: Any): String = context.getString(resId, *args)

    override fun toText(resId: Int): String = context.getString(resId)
}
