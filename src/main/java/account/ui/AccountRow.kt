/*
 * Describes one slider row, either a user or the add-account button, and pairs its heading text
 * with the slider item that draws it.
 */
package account.ui

import account.AccountUid
import account.model.AccountSliderHeading

sealed class AccountRow(
    open val accountSliderHeading: AccountSliderHeading,
    open val sliderItem: SliderItem,
) {
    /**
     * Narrows sliderItem to Avatar and adds the uid and paid flag.
     */
    data class User(
        val uid: AccountUid,
        val isPaid: Boolean,
        override val accountSliderHeading: AccountSliderHeading,
        override val sliderItem: SliderItem.Avatar,
    ) : AccountRow(accountSliderHeading, sliderItem)

    data class AddAccount(
        override val accountSliderHeading: AccountSliderHeading,
        override val sliderItem: SliderItem.AddAccount,
    ) : AccountRow(accountSliderHeading, sliderItem)
}
