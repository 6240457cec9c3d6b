/*
 * Search hit attachment: display name, highlight strings and link.
 */
package search

data class SearchEventAttachment(val name: String, val highlights: List<String>, val url: String)
