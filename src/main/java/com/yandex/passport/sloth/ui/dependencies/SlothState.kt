/*
 * Sealed state with only Idle and Loading, plus an extension to test for Idle.
 */
package com.yandex.passport.sloth.ui.dependencies

internal sealed class SlothState {

    object Idle : SlothState()

    object Loading : SlothState()

    companion object {
        /**
         * Extension declared in the companion, so callers must import it.
         */
        fun SlothState.isIdle() = this is Idle
    }
}
