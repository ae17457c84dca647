package concurrency.lock

import java.util.concurrent.TimeUnit
import java.util.concurrent.locks.Lock
import java.util.concurrent.locks.ReentrantLock

/** kotlin-reflect's CancellableSimpleLock takes the handler as a plain function of the exception. */
private typealias OneArgCallback = (InterruptedException) -> Unit

class CancellableLock(
    lock: Lock,
    private val checkCancelled: Runnable,
    private val interruptedExceptionHandler: OneArgCallback
) : LockWrapper(lock) {

    /**
     * Each instance built this way gets its own ReentrantLock, so it is never shared with another
     * wrapper.
     */
    constructor(
        checkCancelled: Runnable,
        interruptedExceptionHandler: OneArgCallback
    ) : this(
        lock = ReentrantLock(),
        checkCancelled,
        interruptedExceptionHandler
    )

    // Polls the lock so that cancellation can be checked between attempts
    override fun lock(){
        try {
            // Waits in 50 ms slices; between slices checkCancelled runs, and it can end the wait
            // by throwing.
            while (!getLock().tryLock(50L, TimeUnit.MILLISECONDS)) {
                checkCancelled.run()
            }
        } catch (e: InterruptedException) {
            // After an interrupt the lock is not held, so the caller must not unlock once the
            // handler returns.
            interruptedExceptionHandler.invoke(e)
        }
    }
}
