package concurrency

import java.util.concurrent.atomic.AtomicBoolean

/**
 * A flag that threads may read and set at once.
 */
class AtomicFlag(initial: Boolean) {
    private val value = AtomicBoolean(initial)

    fun isSet(): Boolean = value.get()
}
