/*
 * Context extension that asks ContextUtils whether the named package is installed.
 */
package app.core

import android.content.Context

fun Context.isPackageInstalled(packageName: String): Boolean =
    ContextUtils.isPackageInstalled(this, packageName)
