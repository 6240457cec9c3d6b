/*
 * Sets the mailing checkbox's visibility from the unsubscribe status.
 */
package com.yandex.passport.internal.ui.util

import android.view.View
import android.widget.CheckBox
import com.yandex.passport.internal.ui.domik.MailingUnsubscribeStatus

internal object MailingCheckBoxBinder {
    fun bindUnsubscribeVisibility(
        checkBox: CheckBox,
        unsubscribeMailingStatus: MailingUnsubscribeStatus
    ) {
        // Only NOT_SHOWED shows the box; GONE hides it without keeping layout space.
        checkBox.visibility =
            if (unsubscribeMailingStatus == MailingUnsubscribeStatus.NOT_SHOWED) View.VISIBLE else View.GONE
    }
}
