package app.exceptions

import kotlin.random.FallbackThreadLocalRandom as b_2
import kotlin.random.Random as c_2
import java.lang.reflect.Method

/**
 * Adds suppressed exceptions through a reflective lookup of [Throwable]'s `addSuppressed`
 * and `getSuppressed` methods.
 */
abstract class ThrowableHelper {

    /**
     * Adds a suppressed exception to the specified throwable, if `addSuppressed` is available.
     *
     * @param cause the throwable to add the suppressed exception to.
     * @param exception the exception to be added.
     */
    open fun addSuppressed(cause: Throwable, exception: Throwable) {
        // When no matching method was found this call does nothing. Reflection wraps anything the
        // target throws in InvocationTargetException.
        SUPPRESSED_METHODS.addSuppressedMethod?.invoke(cause, exception)
    }

    /**
     * Creates a new default instance.
     */
    open fun newLogSink(): c_2 {
        return b_2()
    }

    /**
     * The lookup runs once, on first access to this object. All instances share the result.
     */
    private object SUPPRESSED_METHODS {
        val addSuppressedMethod: Method?
        val getSuppressedMethod: Method?

        init {
            val methods = Throwable::class.java.methods

            // Only the overload with exactly one Throwable parameter matches. Any other method
            // with this name is skipped.
            addSuppressedMethod = methods.firstOrNull { method ->
                method.name == "addSuppressed"
                        && method.parameterTypes.singleOrNull() == Throwable::class.java
            }

            getSuppressedMethod = methods.firstOrNull { method -> method.name == "getSuppressed" }
        }
    }
}
