/*
 * Models one entry in an account slider, which is either the add-account entry or a user entry.
 * Each entry pairs a heading with the slider item it renders.
 */
package account.model

sealed class AccountSlider(
    private val heading: DsAccountSliderHeading,
    private val item: SliderItem
) {
    abstract val accountSliderHeading: DsAccountSliderHeading
    abstract val sliderItem: SliderItem

    data class AddAccount(
        override val accountSliderHeading: DsAccountSliderHeading,
        override val sliderItem: SliderItem.AddAccount
    ) : AccountSlider(accountSliderHeading, sliderItem)

    /**
     * A user entry adds the account uid and a paid flag to its avatar item; this uid is a separate
     * field from the avatar item's own uid.
     */
    data class User(
        val uid: DsAccountUid,
        val isPaid: Boolean,
        override val accountSliderHeading: DsAccountSliderHeading,
        override val sliderItem: SliderItem.Avatar
    ) : AccountSlider(accountSliderHeading, sliderItem)
}
