/*
 * Identifies an account by its numeric value together with its environment.
 */
package account.model

import account.Environment as AccountEnvironment

data class DsAccountUid(
    val value: Long,
    val env: AccountEnvironment
)
