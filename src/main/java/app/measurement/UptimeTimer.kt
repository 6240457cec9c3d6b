/*
 * Counts uptime as active or idle seconds and counts transitions per hour into MeasurementStats.
 * start and stop book the span since the last mark under the state before the change, then count
 * the call. A repeat call in the same state returns early. reset sets the state and both clocks
 * without recording anything.
 */
package app.measurement

import android.os.SystemClock
import java.util.concurrent.TimeUnit

internal open class UptimeTimer {

    companion object {
        private val oneHourMillis = TimeUnit.HOURS.toMillis(1)
    }

    private var lastUptime: Long = 0
    private var hourStart: Long = 0

    private var running = false

    private var pendingCount = 0

    private val stats = MeasurementStats()

    fun start() {
        if (running) return
        val now = SystemClock.uptimeMillis()
        recordElapsed(now)
        flushHourly(now, false)
        running = true
    }

    fun stop() {
        if (!running) return
        val now = SystemClock.uptimeMillis()
        recordElapsed(now)
        flushHourly(now, false)
        running = false
    }

    fun reset(running: Boolean) {
        this.running = running
        pendingCount = 0
        hourStart = SystemClock.uptimeMillis()
        lastUptime = hourStart
    }

    // Counts calls within the current hour; once an hour has passed, reports the count and any fully skipped hours.
    private fun flushHourly(now: Long, forced: Boolean) {
        // Despite its name, hours holds milliseconds.
        val hours = now - hourStart
        if (hours >= oneHourMillis || forced) {
            stats.addHourlyCount(pendingCount)
            // Example: with hourStart 0 and now at 2.5 h, multipliedHours is 2. One skipped hour
            // is reported, hourStart moves to 2 h, and this call counts as 1 in the new hour.
            val multipliedHours = (hours / oneHourMillis).toInt()
            if (multipliedHours > 1) {
                stats.addSkippedHours(multipliedHours - 1)
            }
            hourStart += multipliedHours * oneHourMillis
            pendingCount = 1
        } else {
            pendingCount += 1
        }
    }

    private fun recordElapsed(now: Long) {
        val elapsed = now - lastUptime
        if (running) {
            // Integer division drops the part of a second left over, and lastUptime still moves to
            // now, so that remainder is not carried into the next span.
            stats.addActiveSeconds((elapsed / 1000).toInt())
        } else {
            stats.addIdleSeconds((elapsed / 1000).toInt())
        }
        lastUptime = now
    }
}
