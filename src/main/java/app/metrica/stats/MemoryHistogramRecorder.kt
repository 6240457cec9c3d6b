/*
 * Converts a process's private, shared and total byte counts to whole mebibytes and adds each to
 * its own histogram under the base name. Each histogram is created on first use and cached by its
 * full name, so later calls add to the same instance.
 */
package app.metrica.stats

import app.histogram.Histogram
import app.histogram.HistogramFactory
import androidx.collection.SimpleArrayMap

class MemoryHistogramRecorder {
    private val histograms = SimpleArrayMap<String, Histogram>()

    private fun getOrCreateHistogram(histogramName: String): Histogram {
        var h = histograms.get(histogramName)
        if (h == null) {
            h = HistogramFactory.getDefaultHistogramWithBounds(histogramName, 1, 4000, 100)
            histograms.put(histogramName, h)
        }
        return h
    }

    fun recordMemory(histogramName: String, privateBytes: Long, sharedBytes: Long, totalBytes: Long) {
        // Integer division truncates, so 52,428,800 bytes becomes 50 and anything under 1 MiB
        // becomes 0.
        getOrCreateHistogram("$histogramName.PrivateMemoryFootprint")
            .add((privateBytes / 1048576L).toInt())
        getOrCreateHistogram("$histogramName.SharedMemoryFootprint")
            .add((sharedBytes / 1048576L).toInt())
        getOrCreateHistogram("$histogramName.MemoryFootprint")
            .add((totalBytes / 1048576L).toInt())
    }
}
