/*
 * Wraps AccountViewModel.confirmAccount as a no-argument function, used as the sign-out click
 * callback.
 */
package app.account.ui

internal class SignOutReference(
    private val receiver: AccountViewModel
) : Function0<Unit> {
    override fun invoke() {
        onSignOutClicked2()
    }

    public fun onSignOutClicked2() {
        receiver.confirmAccount()
    }

}
