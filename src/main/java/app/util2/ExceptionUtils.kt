/*
 * Exception helpers; cancellation is matched by class name along the superclass chain, so that
 * class never has to be imported.
 */
package app.util2

fun Throwable.isProcessCanceled(): Boolean {
    var c: Class<*>? = javaClass
    while (c != null) {
        if (c.canonicalName == "com.intellij.openapi.progress.ProcessCanceledException") return true
        c = c.superclass
    }
    return false
}

/**
 * Always throws; the return type lets callers write throw rethrowUnchecked(e).
 */
fun rethrowUnchecked(e: Throwable): RuntimeException {
    throw e
}
