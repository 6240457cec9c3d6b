/*
 * Records events stamped with elapsed realtime, plus string parameters, in synchronized
 * collections. Timestamps are turned into offsets from startTime only when read.
 */
package com.yandex.passport.internal.report

import android.os.SystemClock
import java.util.Collections

/**
 * Stores named events with their timestamps relative to the last restart, plus string parameters.
 */

internal class TimedReport {

    /**
     * Zero after clear, so reads made without a restart give raw elapsed-realtime values rather
     * than offsets.
     */
    private var startTime: Long = 0
    private val eventList = Collections.synchronizedList(mutableListOf<Pair<String, Long>>())
    private val paramMap = Collections.synchronizedMap(mutableMapOf<String, String>())

    /**
     * Copies the list while holding its lock, because iterating a synchronized list needs manual
     * locking. For example, a start at 1000 and an event at 1250 give time 250.
     */
    val events get() = synchronized(eventList) {
        eventList.toList().map {
            mapOf(
                "event" to it.first,
                "time" to it.second - startTime
            )
        }
    }

    /**
     * Duplicate event names collapse to one key, which keeps the offset of the last occurrence.
     */
    val timings get() = synchronized(eventList) {
        eventList.toList().associate {
            it.first to it.second - startTime
        }
    }
    val params get() = synchronized(paramMap) { paramMap.toMap() }

    fun hasEvents() = eventList.isNotEmpty()

    fun putParam(name: String, value: String) {
        paramMap[name] = value
    }

    fun clear() {
        startTime = 0
        eventList.clear()
        paramMap.clear()
    }

    /**
     * clear runs first because it resets startTime to zero, and the new start time must survive.
     */
    fun restart() {
        clear()
        startTime = SystemClock.elapsedRealtime()
    }

    fun addEvent(event: String) {
        eventList.add(Pair(event, SystemClock.elapsedRealtime()))
    }
}
