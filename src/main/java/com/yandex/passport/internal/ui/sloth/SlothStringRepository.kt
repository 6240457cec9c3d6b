/*
 * Maps sloth UI string identifiers and error codes to Android string resources, normalizing every
 * resource id it returns. Fixed UI strings go through an exhaustive when, and error codes go
 * through the shared ErrorMapper.
 */
package com.yandex.passport.internal.ui.sloth

import com.yandex.passport.R
import com.yandex.passport.common.resources.normalizeStringResId
import com.yandex.passport.internal.ui.ErrorMapper
import com.yandex.passport.sloth.ui.string.StringRepository
import com.yandex.passport.sloth.ui.string.UiStringId

class SlothStringRepository(
    private val commonErrors: ErrorMapper
) : StringRepository {

    /**
     * The when has no else branch, so adding a UiStringId case breaks compilation until that case
     * gets a resource here.
     */
    private val UiStringId.resId: Int
        get() {
            return when (this) {
                UiStringId.ERROR_UNEXPECTED -> R.string.passport_webview_unexpected_error_text
                UiStringId.ERROR_404 -> R.string.passport_webview_404_error_text
                UiStringId.ERROR_CONNECTION_LOST -> R.string.passport_webview_coonection_lost_error_text
                UiStringId.BACK_BUTTON -> R.string.passport_webview_back_button_text
                UiStringId.FATAL_ERROR_DIALOG_TEXT -> R.string.passport_fatal_error_dialog_text
                UiStringId.FATAL_ERROR_DIALOG_BUTTON -> R.string.passport_fatal_error_dialog_button
                UiStringId.DEBUG_INFORMATION_TITLE -> R.string.passport_debug_information_title
                UiStringId.TRY_AGAIN -> R.string.passport_reg_try_again
                UiStringId.BLOCKED_URL -> R.string.passport_unsupported_format_url
                UiStringId.CLOSE -> R.string.passport_button_close_for_error
            }
        }

    override fun getErrorStringResId(error: String?): Int {
        // A null error is replaced by the literal code "unknown error" before mapping, so the
        // mapper always receives a string.
        return commonErrors.mapError(error ?: "unknown error").normalizeStringResId()
    }

    override fun getStringResId(string: UiStringId): Int {
        return string.resId.normalizeStringResId()
    }
}
