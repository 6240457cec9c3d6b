package app.time.period

import app.time.serializers.DatePeriodSerializer
import kotlinx.serialization.Serializable

/**
 * A date-based amount of time, such as '2 years, 3 months and 4 days'.
 *
 * This class is similar to [DateTimePeriod]
 * but allows the use for date-based amounts only.
 */
@Serializable(with = DatePeriodSerializer::class)
@Suppress("CanSealedSubClassBeObject")
public class DatePeriod : DateTimePeriod {

    private val totalMonths: Int

    /**
     * Creates a [DatePeriod] with the specified [years], [months] and [days].
     * The years and months are combined into a single number of months.
     */
    public constructor(years: Int = 0, months: Int = 0, days: Int = 0) {
        // Years are folded into months, so 2 years and 3 months are kept as 27 months.
        this.totalMonths = totalMonths(years, months)
        this.days = days
    }

    /** Creates a [DatePeriod] with the specified fields. */
    public constructor(totalMonths: Int, days: Int) {
        // Both values are stored as given, with no check on sign or range.
        this.totalMonths = totalMonths
        this.days = days
    }

    // Years are not kept apart; all months are reported by [months].
    override val years: Int
        get() =  0

    /**
     * Returns the full number of months in this period.
     */
    override val months: Int
        get() = totalMonths

    /**
     * Returns the days component.
     */
    override val days: Int

    /**
     * Time components are always zero, so only months and days carry the amount.
     */
    override fun getHours(): Int = 0

    /** @suppress */
    override fun getMinutes(): Int = 0

    /** @suppress */
    override fun getSeconds(): Int = 0

    /** @suppress */
    override fun getNanoseconds(): Long = 0L

    // The serialization plugin gives the companion its serializer(), which returns DatePeriodSerializer.
}
