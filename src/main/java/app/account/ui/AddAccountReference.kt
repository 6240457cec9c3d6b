/*
 * Wraps AccountViewModel.onAddNewAccount as a no-argument function, so it can be passed as the
 * add-account callback.
 */
package app.account.ui

internal class AddAccountReference(
    private val receiver: AccountViewModel
) : Function0<Unit> {
    override fun invoke() {
        onAddNewAccount2()
    }

    /** Calls [AccountViewModel.onAddNewAccount]. */
    public fun onAddNewAccount2() {
        receiver.onAddNewAccount()
    }

}
