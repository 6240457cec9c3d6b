/*
 * Holds the built search list rows together with an initial index into them.
 */
package app.period

internal data class SearchResult(
    val initialIndex: Int,
    val eventsUi: List<SearchItemUi>
)
