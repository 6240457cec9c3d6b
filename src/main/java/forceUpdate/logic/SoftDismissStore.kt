package forceUpdate.logic

import forceupdate.AppVersion

/**
 * Remembers, per product, the highest version whose soft update the user put off.
 */
interface SoftDismissStore {
    fun save(productName: String, version: AppVersion)

    fun load(productName: String): AppVersion?
}
