package app.histogram

import androidx.collection.SimpleArrayMap
import java.util.Arrays

/**
 * Class managing registered histograms.
 *
 * Thread-safe histogram registry. Histograms needs to be registered before snapshotting.
 */
class HistogramRegistry private constructor() {
    /** Holds the HistogramRegistry instance that existed before this one, if any. */
    private var previous: HistogramRegistry? = instance

    /** Histogram groups by key. */
    private val histograms: SimpleArrayMap<String, HistogramGroup> = SimpleArrayMap()

    /**
     * Every construction replaces the shared instance, and the old one stays reachable through
     * previous.
     */
    init {
        instance = this
    }

    /** Group of histogram per id. */
    private class HistogramGroup {
        /** Map of histograms in this group. */
        private val histogramsByName = SimpleArrayMap<String, Histogram>()

        /** Cache for matching ranges. */
        private val rangesSet = SimpleArrayMap<BucketRanges, BucketRanges>()

        /** Returns histogram by name. */
        fun getHistogram(name: String): Histogram? = histogramsByName.get(name)

        /** Returns histograms in this group. */
        val histograms: Array<Histogram>
            get() = Array(histogramsByName.size()) { histogramsByName.valueAt(it) }

        fun snapshotTo(snapshotManager: SnapshotManager) {
            // Sorting by name gives a stable snapshot order. The histograms getter builds a fresh
            // array, so sorting leaves the group's map untouched.
            snapshotManager.recordAll(HistogramRegistry.sortHistograms(histograms))
        }

        /**
         * Register this histogram.
         *
         * If the same name histogram with is registered, return registered one instead.
         */
        fun register(histogram: Histogram): Histogram {
            // The first histogram registered under a name wins. Later ones get the existing
            // instance back, so callers must use the returned value.
            val found = histogramsByName.get(histogram.name)
            if (found == null) {
                histogramsByName.put(histogram.name, histogram)
                return histogram
            } else {
                return found
            }
        }

        /**
         * Deduplicates given ranges instance.
         * In case given ranges is not in the cache, add ranges to cache which is equal objects.
         */
        fun deduplicateRanges(ranges: BucketRanges): BucketRanges {
            // Equal ranges resolve to the first cached instance, so histograms in a group share
            // one ranges object.
            val found = rangesSet.get(ranges)
            if (found == null) {
                rangesSet.put(ranges, ranges)
                return ranges
            } else {
                return found
            }
        }
    }

    companion object {
        /** HistogramRegistry instance, set whenever one is constructed. */
        private var instance: HistogramRegistry? = null

        /**
         * A single lock guards instance and every group.
         */
        private val LOCK = Any()

        /** Comparator for histograms, sort by name. */
        private val comparator: Comparator<Histogram> = Comparator { a, b -> a.name.compareTo(b.name) }

        /** Creates the HistogramRegistry instance if none exists yet. */
        private fun ensureInstance() {
            if (instance != null) return
            // The constructor stores itself in instance, so the result is not needed.
            HistogramRegistry()
        }

        /** Returns the group for [key], creating it if needed. */
        private fun getGroup(key: String): HistogramGroup {
            // Groups are created on first use per key. This needs LOCK held and ensureInstance
            // called first, because it dereferences instance.
            if (!instance!!.histograms.containsKey(key)) {
                instance!!.histograms.put(key, HistogramGroup())
            }
            return instance!!.histograms.get(key)!!
        }

        /** Get histogram instance. */
        fun getHistogram(
            key: String,
            name: String,
        ): Histogram? {
            synchronized(LOCK) {
                ensureInstance()
                return getGroup(key).getHistogram(name)
            }
        }

        /** Deduplicate given ranges instance. */
        fun registerRanges(
            key: String,
            ranges: BucketRanges,
        ): BucketRanges {
            // Runs before the lock, so a failed check never touches the registry.
            ranges.verify()
            synchronized(LOCK) {
                ensureInstance()
                return getGroup(key).deduplicateRanges(ranges)
            }
        }

        /** Collect and snapshot all histograms. */
        fun snapshot(
            key: String,
            snapshotManager: SnapshotManager,
        ) {
            synchronized(LOCK) {
                ensureInstance()
                getGroup(key).snapshotTo(snapshotManager)
            }
        }

        /** Register a histogram into global register. */
        fun register(
            key: String,
            histogram: Histogram,
        ): Histogram {
            synchronized(LOCK) {
                ensureInstance()
                return getGroup(key).register(histogram)
            }
        }

        fun sortHistograms(histograms: Array<Histogram>): Array<Histogram> {
            Arrays.sort(histograms, comparator)
            return histograms
        }
    }
}
