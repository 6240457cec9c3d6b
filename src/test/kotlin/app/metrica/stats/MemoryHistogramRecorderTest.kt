package app.metrica.stats

import app.histogram.HistogramComponent
import app.histogram.SnapshotManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class MemoryHistogramRecorderTest {

    private val mib = 1_048_576L

    // Memory footprints are recorded in whole MiB into the default component's histograms;
    // a snapshot hands each histogram's new samples on once, bucketed by the histogram's ranges.
    @Test
    fun footprintsAreBucketedAndSnapshottedOnce() {
        val recorder = MemoryHistogramRecorder()
        recorder.recordMemory("Main", 5 * mib + 1, mib / 2, 300 * mib)
        recorder.recordMemory("Main", 5 * mib, mib / 2, 300 * mib)

        val seen = mutableMapOf<String, List<Triple<Int, Long, Int>>>()
        val snapshots = SnapshotManager { histogram, samples ->
            val buckets = mutableListOf<Triple<Int, Long, Int>>()
            val it = samples.iterator()
            while (!it.isDone) {
                buckets += Triple(it.min, it.max, it.count)
                it.next()
            }
            seen[histogram.name] = buckets
        }
        HistogramComponent.getDefaultComponent().registerSnapshotManager(snapshots)

        val private = seen.getValue("Main.PrivateMemoryFootprint").single()
        assertTrue(private.first <= 5 && 5 < private.second && private.third == 2)
        // Under 1 MiB records 0, the bucket below the histogram's minimum.
        assertEquals(Triple(0, 1L, 2), seen.getValue("Main.SharedMemoryFootprint").single())
        val total = seen.getValue("Main.MemoryFootprint").single()
        assertTrue(total.first <= 300 && 300 < total.second)

        seen.clear()
        HistogramComponent.getDefaultComponent().registerSnapshotManager(snapshots)
        assertEquals(emptyMap<String, Any>(), seen)
    }
}
