/*
 * Passes start and stop to an uptime timer. setActive resets that timer to the given state and
 * starts the coordinator that observes the scheduler.
 */
package app.measurement

import app.scheduler.PeriodicNotifier

internal class MeasurementController(
    measurementScheduler: PeriodicNotifier,
) {

    private val uptimeTimer = UptimeTimer()
    private val coordinator = MeasurementCoordinator(
        measurementScheduler = measurementScheduler,
    )

    fun start() {
        uptimeTimer.start()
    }

    fun stop() {
        uptimeTimer.stop()
    }

    fun setActive(active: Boolean) {
        uptimeTimer.reset(active)
        coordinator.start()
    }
}
