package app.email2

/**
 * Each entry pairs two strings; subject is optional and defaults to empty.
 */
data class EmailParams(val emails: List<Pair<String, String>>, val subject: String = "")
