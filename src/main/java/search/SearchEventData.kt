/*
 * Search results page; defaults give an empty page with no neighbours.
 */
package search

data class SearchEventData(
    val events: List<SearchEvent> = emptyList(),
    val hasNext: Boolean = false,
    val hasPrev: Boolean = false
)
