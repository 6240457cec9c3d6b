/*
 * Serializable flat user record where only email is non-nullable.
 */
package app.calendar.data

import kotlinx.serialization.Serializable

@Serializable
data class UserInternal(
    val uid: Long?,
    val name: String?,
    val email: String,
    val decision: String?,
    val tz: String?
)
