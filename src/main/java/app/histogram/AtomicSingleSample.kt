/*
 * Counts samples for a single bucket inside one AtomicInteger, so repeated additions to the same
 * bucket need no lock. Both readers turn the disabled marker -1 into 0, so callers never see it as
 * a count. addToBucket retries a compare-and-set loop until it either wins or finds that the
 * result can't be held in the slot. In that case it returns false and leaves the integer as it
 * was.
 */
package app.histogram

import java.util.concurrent.atomic.AtomicInteger

// A single sample packed into one int: 0 means empty, -1 means disabled.
abstract class AtomicSingleSample {
    companion object {

        /**
         * Returns its argument unchanged; addSampleIfValid passes the slot through it before
         * calling addToBucket.
         */
        @JvmStatic
        fun requireAtomicSample(atomicSingleSample: AtomicInteger): AtomicInteger {
            return atomicSingleSample
        }

        @JvmStatic
        fun peekValue(integer: AtomicInteger): Int {
            val current = integer.get()
            if (current == -1) {
                return 0
            }
            return current
        }

        /**
         * Writes -1 when disable is true and 0 otherwise, then returns the count it replaced; if
         * the slot was already disabled it returns 0.
         */
        @JvmStatic
        fun takeAndReset(integer: AtomicInteger, disable: Boolean): Int {
            val previous = integer.getAndSet(if (disable) -1 else 0)
            if (previous == -1) {
                return 0
            }
            return previous
        }

        @JvmStatic
        fun addToBucket(integer: AtomicInteger, bucket: Int, count: Int): Boolean {
            val encoder: SampleEncoder = SampleEncoder

            // A zero count succeeds without reading the slot, even when the slot is disabled or
            // holds another bucket.
            if (count == 0) {
                return true
            }
            if (count < -65535 || count > 65535 || bucket > 65535) {
                return false
            }
            while (true) {
                val current: Int = integer.get()
                if (current == -1) {
                    return false
                }
                // An empty slot is claimed for this bucket with count 0. An occupied slot accepts
                // only the same bucket, so adding a second distinct bucket returns false.
                val encoded: Int = if (current != 0) {
                    if (encoder.extractBucket(current) != bucket) {
                        return false
                    }
                    current
                } else {
                    encoder.encode(bucket, 0)
                }
                val newCount: Int = encoder.extractCount(encoded) + count
                // Example: a stored count of 65530 plus 10 gives 65540, which is refused. A
                // negative count may subtract, but the total can't go below 0.
                if (newCount < 0 || newCount > 65535) {
                    return false
                }
                val updated: Int = encoder.encode(bucket, newCount)
                // An encoding equal to -1 would read as disabled, so it is refused.
                if (updated == -1) {
                    return false
                }
                // If another thread changed the slot after the read, the CAS fails and the loop
                // rereads and recomputes everything.
                if (integer.compareAndSet(current, updated)) {
                    return true
                }
            }
        }
    }
}
