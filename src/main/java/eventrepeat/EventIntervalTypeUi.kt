package eventrepeat

/** How often a repeating event comes back, as the repeat sheet offers it. */
enum class EventIntervalTypeUi {
    DAILY,
    WEEKLY,
    MONTHLY,
    YEARLY,
}

/** Which day a monthly repeat keeps: the same date, or the same weekday of the same week. */
enum class EventMonthRepeatTypeUi {
    IN_MONTH_DATE,
    IN_WEEK_DAY,
}

/** The short name of [month] (index 0 is January). */
internal fun forMonth(month: java.time.Month): app.localization.LocalizedName? =
    app.localization.LocalizedString.monthAbbrNames.getOrNull(month.ordinal)
