package app.ffmpeg.monitor

import kotlinx.coroutines.delay

class RetryBackoff(private var delayMillis: Long = 500L) {

    /**
     * Shared by every call to retry and never reset, so the cap of 7 covers the whole instance.
     */
    private var attempts = 0L

    /**
     * Runs [block], retrying it after a doubling delay while [predicate] accepts the failure,
     * at most 7 times over the lifetime of this instance.
     */
    suspend fun <T> retry(
        predicate: (Exception) -> Boolean,
        block: suspend () -> T
    ): T {
        try {
            return block()
        } catch (e: Exception) {
            var failure = e
            while (predicate.invoke(failure) && attempts < 7) {
                attempts++
                delay(delayMillis)
                try {
                    return block()
                } catch (e: Exception) {
                    failure = e
                }
                // With the default start, the waits are 500, 1000, then 2000 ms.
                delayMillis *= 2
            }
            if (attempts == 7L) {
                throw failure
            }
            // Reached when the predicate rejects a failure before the cap; the failure is
            // rethrown.
            throw failure
        }
    }

    suspend fun doubleDelay(withDelay: Boolean): Boolean {
        if (withDelay.not()) return false
        delay(delayMillis)
        delayMillis *= 2
        return true
    }

    companion object
}
