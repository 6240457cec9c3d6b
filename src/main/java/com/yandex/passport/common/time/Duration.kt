/*
 * Holds a time span as one millisecond Long. It is built from hour, minute, second and millisecond
 * parts that are summed through TimeUnit. Comparison, arithmetic and unit conversions all read
 * that Long. toString picks a zero-padded pattern and passes the formatting to PatternFormatter.
 */
package com.yandex.passport.common.time

import java.util.concurrent.TimeUnit
import kotlin.math.roundToLong

@JvmInline
value class Duration(val millis: Long) : Comparable<Duration> {

    /**
     * Each part is converted to milliseconds and summed, so h = 1, m = 2, s = 5 gives 3,725,000.
     */
    constructor(
        h: Long = 0,
        m: Long = 0,
        s: Long = 0,
        ms: Long = 0,
    ) : this(
        TimeUnit.HOURS.toMillis(h) +
            TimeUnit.MINUTES.toMillis(m) +
            TimeUnit.SECONDS.toMillis(s) +
            TimeUnit.MILLISECONDS.toMillis(ms)
    )

    constructor(
        h: Int = 0,
        m: Int = 0,
        s: Int = 0,
        ms: Int = 0,
    ) : this(
        h = h.toLong(),
        m = m.toLong(),
        s = s.toLong(),
        ms = ms.toLong(),
    )

    override fun compareTo(other: Duration): Int = millis.compareTo(other.millis)
    /**
     * Shows the hour field only when at least one whole hour fits: 3,725,000 ms gives "01:02:05"
     * and 65,000 ms gives "01:05".
     */
    override fun toString(): String =
        if (toHours() > 0) format("HH:mm:ss") else format("mm:ss")

    fun toMillis(): Long = TimeUnit.MILLISECONDS.toMillis(millis)
    fun toSeconds(): Long = TimeUnit.MILLISECONDS.toSeconds(millis)
    fun toSecondsInt(): Int = toSeconds().toInt()
    fun toMinutes(): Long = TimeUnit.MILLISECONDS.toMinutes(millis)
    /**
     * Divides whole minutes by 60 and truncates, so 119 minutes is 1 hour.
     */
    fun toHours(): Long = toMinutes() / 60

    operator fun plus(other: Duration): Duration = Duration(millis + other.millis)
    operator fun minus(other: Duration): Duration = Duration(millis - other.millis)
    /**
     * Rounds the scaled value to the nearest millisecond, so 1,000 ms times 1.5f is 1,500.
     */
    operator fun times(factor: Float): Duration = Duration((millis.toDouble() * factor).roundToLong())

    fun format(format: String): String = PatternFormatter.format(millis, format, true)

    companion object {
        val ZERO: Duration = Duration(0L)

        /**
         * The same sum as the (h, m, s, ms) constructor, for callers that name a factory.
         */
        @JvmStatic
        @JvmName("ofTime")
        fun ofTime(h: Int = 0, m: Int = 0, s: Int = 0, ms: Int = 0): Duration = Duration(h, m, s, ms)

        @JvmStatic
        @JvmName("ofTime")
        fun ofTime(h: Long = 0, m: Long = 0, s: Long = 0, ms: Long = 0): Duration = Duration(h, m, s, ms)

        /**
         * Time since boot, the clock retrieval times are measured on.
         */
        @JvmStatic
        fun now(): Duration = Duration(android.os.SystemClock.elapsedRealtime())
    }
}
