/*
 * Starts an analytics tracker and subscribes it to the scheduler. Every state update pauses the
 * tracker, whatever the state is, and a stop notification goes to onStopped, which does nothing.
 */
package app.measurement

import app.scheduler.MeasurementState
import app.scheduler.PeriodicNotifier

internal open class MeasurementCoordinator(
    measurementScheduler: PeriodicNotifier,
) {

    private val listener: PeriodicNotifier.Observer = object :
        PeriodicNotifier.Observer {
        override fun onUpdate(measurementState: MeasurementState) {
            pauseTracking()
        }

        override fun onStop() = onStopped()
    }
    private val scheduler = measurementScheduler
    private val tracker = AnalyticsTrackerWrapper()

    fun start() {
        tracker.start()
        // The tracker starts before the observer is added, so even an immediate update pauses an
        // already started tracker.
        scheduler.addObserver(listener)
    }

    private fun pauseTracking() {
        tracker.pause()
    }

    private fun onStopped() {
    }
}
