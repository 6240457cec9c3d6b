/*
 * Callbacks for an account being added or removed, received by Engine and Module alike.
 */
package app.engine

interface AccountListener {
    fun onAccountAdded(account: Account2)

    fun onAccountRemoved(account: Account2)
}
