/*
 * Names a scope in which histograms and bucket ranges are registered. Each instance forwards
 * lookups and registrations to HistogramRegistry, using its own name as the key. Instances are
 * made only through the companion, which caches one per name, so equal names return the same
 * object. The empty name belongs to the default component.
 */
package app.histogram

import androidx.collection.SimpleArrayMap

class HistogramComponent private constructor(private val name: String) {

    fun getHistogram(name: String): Histogram? {
        return HistogramRegistry.getHistogram(this.name, name)
    }

    fun getExponentialHistogram(name: String, minimum: Int, maximum: Int, bucketCount: Int): Histogram {
        return ExponentialHistogram.getOrCreateHistogram(this, name, minimum, maximum, bucketCount)
    }

    fun getLinearHistogram(name: String, minimum: Int, maximum: Int, bucketCount: Int): Histogram {
        return LinearHistogram.create(this, name, minimum, maximum, bucketCount)
    }

    fun getSparseHistogram(name: String): Histogram {
        return SparseHistogram.getOrCreate(this, name)
    }

    fun registerSnapshotManager(snapshotManager: SnapshotManager) {
        HistogramRegistry.snapshot(name, snapshotManager)
    }

    fun registerHistogram(histogram: Histogram): Histogram {
        return HistogramRegistry.register(name, histogram)
    }

    fun registerBucketRanges(ranges: BucketRanges): BucketRanges {
            return HistogramRegistry.registerRanges(name, ranges)
    }

    companion object {
        /**
         * Cache of components by name, read and written only while holding lock.
         */
        private val registry = SimpleArrayMap<String, HistogramComponent>()
        private val lock = Any()
        /**
         * The caller must hold lock. The entry is inserted before it is read, so the !! can't
         * fail.
         */
        private fun getOrCreateComponent(name: String): HistogramComponent {
            if (!registry.containsKey(name)) {
                registry.put(name, HistogramComponent(name))
            }
            val result = registry.get(name)
            return result!!
        }

        fun getDefaultComponent(): HistogramComponent {
            synchronized(lock) { return getOrCreateComponent("") }
        }

        /**
         * Rejects the empty key with IllegalArgumentException, since that key names the default
         * component.
         */
        fun getComponent(key: String): HistogramComponent {
            synchronized(lock) {
                if (key == "") {
                    throw IllegalArgumentException("Wrong library name")
                }
                return getOrCreateComponent(key)
            }
        }
    }
}
