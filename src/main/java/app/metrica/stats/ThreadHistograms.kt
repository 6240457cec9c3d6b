/*
 * Adds a process's thread count to a histogram whose name ends in .ThreadCount. The histogram is
 * created with fixed bounds on first use and cached by name, so later counts go to the same
 * instance.
 */
package app.metrica.stats

import app.histogram.Histogram
import app.histogram.HistogramFactory
import androidx.collection.SimpleArrayMap

class ThreadHistograms {
    private val histograms = SimpleArrayMap<String, Histogram>()

    private fun getOrCreateHistogram(histogramName: String): Histogram {
        var h = histograms.get(histogramName)
        if (h == null) {
            h = HistogramFactory.getDefaultHistogramWithBounds(histogramName, 1, 300, 50)
            histograms.put(histogramName, h)
        }
        return h
    }

    fun recordThreadCount(histogramName: String, threadCount: Int) {
        getOrCreateHistogram("$histogramName.ThreadCount").add(threadCount)
    }
}
