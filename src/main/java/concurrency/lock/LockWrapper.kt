/*
 * Adapts a java.util.concurrent Lock, a fresh ReentrantLock by default, to kotlin-reflect's
 * SimpleLock by forwarding lock and unlock; getLock exposes it to subclasses.
 */
package concurrency.lock

import java.util.concurrent.locks.Lock
import java.util.concurrent.locks.ReentrantLock
import kotlin.reflect.jvm.internal.impl.storage.SimpleLock as Lockable

open class LockWrapper(private val lock: Lock = ReentrantLock()) :
    Lockable {
    override fun lock() {
        lock.lock()
    }

    override fun unlock() {
        lock.unlock()
    }

    protected fun getLock(): Lock {
        return lock
    }
}
