/*
 * Search hit attendee, holding a name and highlight strings.
 */
package search

data class SearchEventAttendee(val name: String, val highlights: List<String>)
