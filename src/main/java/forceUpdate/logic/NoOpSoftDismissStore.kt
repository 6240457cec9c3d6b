package forceUpdate.logic

import forceupdate.AppVersion

/**
 * No-op implementation that never persists dismissals.
 * Used as the default when no platform-specific store is injected.
 */
class NoOpSoftDismissStore : SoftDismissStore {
    override fun save(productName: String, version: AppVersion) {}
    /**
     * Returning null means every soft update shows again on each check.
     */
    override fun load(productName: String): AppVersion? = null
}
