/*
 * Identifies an account by uid and environment, compared by value.
 */
package app.engine

data class Account2(
    val uid: Long,
    val env: Environment
) {
    override fun toString(): String = "Account(uid=$uid, env=$env)"
}
