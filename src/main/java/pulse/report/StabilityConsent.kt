/*
 * Keeps a consent flag in the stability record reached through prefStore and creates that record
 * on first access. The flag is read once at construction and defaults to true when unset.
 */
package pulse.report

import com.yandex.pulse.metrics.MetricsState

internal class StabilityConsent(private val prefStore: MetricsState) {
    private val enabled: Boolean

    init {
        enabled = getStability().enabled ?: true
    }

    private fun getStability(): Stability {
        if (prefStore.h().stability == null) {
            prefStore.h().stability = Stability()
        }
        return prefStore.h().stability!!
    }

    fun isEnabled(): Boolean = enabled

    fun setEnabled(enabled: Boolean) {
        getStability().apply { this.enabled = enabled }
        prefStore.j()
    }
}
