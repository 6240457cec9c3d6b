package app.email2

/**
 * The recipients' addresses; subject is optional and defaults to empty.
 */
data class EmailParams(val emails: List<String>, val subject: String = "")
