/*
 * Adapts AccountViewModel.selectAccount into a one-argument function, so an account-change
 * callback can select the account with the given uid.
 */
package app.account.ui

import account.model.DsAccountUid

internal class AccountChangedReference(
    private val receiver: AccountViewModel
) : Function1<DsAccountUid, Unit> {
    override fun invoke(p1: DsAccountUid) {
        onAccountChanged2(p1)
    }

    public fun onAccountChanged2(uid: DsAccountUid) {
        receiver.selectAccount(uid)
    }

}
