/*
 * Holds a passport identity: uid, env, optional profile fields and two flags.
 */
package calendar

data class CalendarPassportAccount(
    val uid: Long,
    val env: DateKind,
    val firstName: String?,
    val lastName: String?,
    val displayName: String?,
    val avatarUrl: String?,
    val email: String?,
    val hasPlus: Boolean,
    val isCorp: Boolean
)
