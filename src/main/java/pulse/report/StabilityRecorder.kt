/*
 * Counts app resumes and exits in the stability record reached through prefStore. flushCounts
 * moves those totals into the two-bucket AppResumeStatus histogram and zeroes them. Each counter
 * change is followed by prefStore.j(), and suppressNextResume makes exactly one following
 * onAppResume do nothing.
 */
package pulse.report

import app.histogram.Histogram
import app.histogram.HistogramFactory
import com.yandex.pulse.metrics.MetricsState

internal class StabilityRecorder(private val prefStore: MetricsState) {

    private val resumeHistogram: Histogram by lazy {
        HistogramFactory.getDefaultEnumeratedHistogram("AppResumeStatus", 2)
    }
    /**
     * Set by suppressNextResume and cleared by the onAppResume call it skips; it is held only in
     * memory.
     */
    private var skipNextResume = false

    private fun getStability(): Stability {
        if (prefStore.h().stability == null) {
            prefStore.h().stability = Stability()
        }
        return prefStore.h().stability!!
    }

    private fun getResumeHistogram() = resumeHistogram

    fun onAppResume() {
        if (skipNextResume) {
            skipNextResume = false
            return
        }
        getStability().apply {
            resumeCount = nullToZero(getStability().resumeCount) + 1
        }
        prefStore.j()
    }

    fun onAppExit() {
        getStability().apply {
            exitCount = nullToZero(getStability().exitCount) + 1
        }
        prefStore.j()
    }

    companion object NullableCounts {
        private fun nullToZero(value: Int?) = value ?: 0
    }

    @Suppress("MemberVisibilityCanBePrivate")
    fun flushCounts() {
        var dirty = false
        nullToZero(getStability().resumeCount).also {
            if (it != 0) {
                getResumeHistogram().addCount(0, it)
                getStability().resumeCount = 0
                dirty = true
            }
        }
        nullToZero(getStability().exitCount).also {
            if (it != 0) {
                getResumeHistogram().addCount(1, it)
                getStability().exitCount = 0
                dirty = true
            }
        }
        if (dirty) {
            prefStore.j()
        }
    }

    // This forces next call to onAppResume() to be a no-op
    fun suppressNextResume() {
        skipNextResume = true
    }
}
