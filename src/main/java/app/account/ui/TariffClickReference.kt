/*
 * Passes a clicked tariff's tag to AccountViewModel.onTariffSelected, shaped as a one-argument
 * String function for the tariff items.
 */
package app.account.ui

internal class TariffClickReference(
    private val receiver: AccountViewModel
) : Function1<String, Unit> {
    override fun invoke(p1: String) {
        onTariffClicked2(p1)
    }

    public fun onTariffClicked2(tag: String) {
        receiver.onTariffSelected(tag)
    }

}
