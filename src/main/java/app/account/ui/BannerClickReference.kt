/*
 * Exposes AccountViewModel.onBannerClick as a function taking a String, so each banner click
 * forwards its tag to the view model.
 */
package app.account.ui

internal class BannerClickReference(
    private val receiver: AccountViewModel
) : Function1<String, Unit> {
    override fun invoke(p1: String) {
        onBannerClicked2(p1)
    }

    public fun onBannerClicked2(tag: String) {
        receiver.onBannerClick(tag)
    }

}
