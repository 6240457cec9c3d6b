package calendar.compose

/** The repeat sheet's fixed choices. */
object RepetitionDefaults {
    /** How many days, weeks, months or years apart the event may repeat. */
    val eachRange: IntRange = 1..99
}
