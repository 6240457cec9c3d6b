/*
 * Turns a long click on a slider heading into a call to AccountViewModel.onAccountChanged with
 * that same heading, packaged as a one-argument function.
 */
package app.account.ui

import account.model.AccountSliderHeading as DsAccountSliderHeading

internal class HeadingLongClickReference(
    private val receiver: AccountViewModel
) : Function1<DsAccountSliderHeading, Unit> {
    override fun invoke(p1: DsAccountSliderHeading) {
        onHeadingLongClicked2(p1)
    }

    public fun onHeadingLongClicked2(heading: DsAccountSliderHeading) {
        receiver.onAccountChanged(heading)
    }

}
