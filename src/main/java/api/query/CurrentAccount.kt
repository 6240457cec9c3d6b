/*
 * Pairs an access token with the passport account it belongs to.
 */
package api.query

data class CurrentAccount(
    val token: String,
    val passport: PassportAccount
)
