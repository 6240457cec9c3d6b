/*
 * Pairs an optional color and a private, nullable id with a Long count for each date.
 */
package app.stats

data class CountLayerEvents constructor(
    private val id: Long?,
    val color: String?,
    val daysCount: Map<kotlinx.datetime.LocalDate, Long>
)
