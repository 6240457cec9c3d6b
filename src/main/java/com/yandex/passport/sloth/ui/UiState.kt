/*
 * Models the screen as idle or done, with a matcher that is true only for IdleState.
 */
package com.yandex.passport.sloth.ui

internal sealed interface UiState {
    companion object {
        @JvmField val matcher = StateMatcher
    }

    object StateMatcher {
        fun matches(state: UiState) = state == IdleState
    }

    object IdleState : UiState
    object DoneState : UiState
}
