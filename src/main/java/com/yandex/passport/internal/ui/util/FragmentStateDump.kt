/*
 * Builds a multi-line text listing a fragment's added, detached, hidden, layout, removing,
 * resumed, state-saved and visible flags, one "name = value," line each.
 */
package com.yandex.passport.internal.ui.util

import androidx.fragment.app.Fragment

internal object FragmentStateDump {

    @JvmStatic
    val Fragment.describeFragmentState: String
        get() = """
        isAdded = $isAdded,
        isDetached = $isDetached,
        isHidden = $isHidden,
        isInLayout = $isInLayout,
        isRemoving = $isRemoving,
        isResumed = $isResumed,
        isStateSaved = $isStateSaved,
        isVisible = $isVisible,
    """.trimIndent()
}
