/*
 * Backs Kotlin's platform Random with ThreadLocalRandom, fetching the current thread's generator
 * on every access.
 */
package random.source

import kotlin.random.AbstractPlatformRandom as RandomSource
import java.util.Random
import java.util.concurrent.ThreadLocalRandom

class ThreadLocalRandomSource : RandomSource() {
    override val random: Random
        get() = ThreadLocalRandom.current()
}
