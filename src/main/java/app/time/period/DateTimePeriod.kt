package app.time.period

/**
 * An amount of time made of calendar parts (years, months, days) and clock parts (hours, minutes,
 * seconds, nanoseconds).
 */
public abstract class DateTimePeriod {
    public abstract val years: Int

    public abstract val months: Int

    public abstract val days: Int

    public abstract fun getHours(): Int

    public abstract fun getMinutes(): Int

    public abstract fun getSeconds(): Int

    public abstract fun getNanoseconds(): Long
}

/** The number of months in [years] years and [months] months; throws if it does not fit an Int. */
internal fun totalMonths(years: Int, months: Int): Int {
    val total = years.toLong() * 12 + months
    if (total !in Int.MIN_VALUE..Int.MAX_VALUE) {
        throw PeriodArgumentException("The total number of months in $years years and $months months overflows an Int")
    }
    return total.toInt()
}
