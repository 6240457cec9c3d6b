/*
 * Immutable profile of one account: uid, optional name, email and avatar, hasPlus and isPaid
 * flags, plus optional fields that default to null.
 */
package account

data class AccountModel(
    val uid: AccountUid,
    val firstName: String?,
    val lastName: String?,
    val email: String?,
    val hasPlus: Boolean,
    val isPaid: Boolean,
    val avatarUrl: String?,
    val status: String? = null,
    val monogram: String? = null,
    val monogramColor: String? = null
)
