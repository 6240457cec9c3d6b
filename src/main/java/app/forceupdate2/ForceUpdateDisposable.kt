/*
 * Stops the wrapped periodic ticker when Compose disposes the effect that returned this result.
 */
package app.forceupdate2

import androidx.compose.runtime.DisposableEffectResult
import forceUpdate.logic.PeriodicTicker

class ForceUpdateDisposable(private val ticker: PeriodicTicker) : DisposableEffectResult {
        override fun dispose() {
            ticker.stop()
        }
    }
