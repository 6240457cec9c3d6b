/*
 * Immutable value carrying a URL, a numeric user id and a token.
 */
package todo

data class TodoParams(
    val url: String,
    val uid: Long,
    val token: String,
)
