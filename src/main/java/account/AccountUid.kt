/*
 * Identifies an account by a numeric value paired with its Environment; equality compares both.
 */
package account

data class AccountUid(
    val value: Long,
    val env: Environment
)
