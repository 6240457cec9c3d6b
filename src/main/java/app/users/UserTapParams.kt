package app.users

/**
 * The tapped user, by e-mail.
 */
data class UserTapParams(val email: String)
