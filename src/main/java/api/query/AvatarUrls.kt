/*
 * Chooses a directory avatar for corporate accounts with an email, else the stored avatarUrl.
 */
package api.query

fun PassportAccount.avatarUrl() = when {
    this.isCorp && this.email != null -> {
        val login = this.email.substringBefore("@")
        "https://directory.example/api/v1/user/$login/avatar/80.jpg"
    }
    else -> this.avatarUrl
}
