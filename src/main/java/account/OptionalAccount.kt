/*
 * Sealed type whose data object None stands for having no account.
 */
package account

sealed class OptionalAccount {
    data object None : OptionalAccount()
}
