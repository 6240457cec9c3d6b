/*
 * Forwards a button's tag and its OptionalAccount value, imported here as ButtonValue, to
 * AccountViewModel.onButtonValueChanged through a two-argument function.
 */
package app.account.ui

import account.OptionalAccount as ButtonValue

internal class ButtonClickReference(
    private val receiver: AccountViewModel
) : Function2<String, ButtonValue, Unit> {
    override fun invoke(p1: String, p2: ButtonValue) {
        onButtonClicked2(p1, p2)
    }

    public fun onButtonClicked2(tag: String, value: ButtonValue) {
        receiver.onButtonValueChanged(tag, value)
    }

}
