/*
 * Holds a passport account's profile and derives displayName and initials once, at construction;
 * for "Ann Lee" the initials are "AL", and empty words from repeated spaces are skipped.
 */
package api.query

data class PassportAccount(
    val uid: Long,
    val env: AccountEnv,
    val firstName: String?,
    val lastName: String?,
    val passportDisplayName: String?,
    val avatarUrl: String?,
    val email: String?,
    val hasPlus: Boolean,
    val isCorp: Boolean
) {
    /**
     * Joins both names when both are present; e.g. firstName "Ann" with lastName "" gives "Ann",
     * and when both are empty it falls back to passportDisplayName.
     */
    val displayName: String? = when {
        this.firstName.isNullOrEmpty() && this.lastName.isNullOrEmpty() -> this.passportDisplayName
        this.firstName.isNullOrEmpty() -> this.lastName
        this.lastName.isNullOrEmpty() -> this.firstName
        else -> "${this.firstName} ${this.lastName}"
    }

    // First letter of each space-separated word, upper-cased
    val initials: String? = this.displayName
        ?.split(' ')
        ?.mapNotNull { it.firstOrNull()?.uppercaseChar() }
        ?.joinToString(separator = "")
}
