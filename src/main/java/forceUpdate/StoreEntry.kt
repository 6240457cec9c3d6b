/*
 * Pairs a Store with optional app id and web URL overrides.
 */
package forceupdate

data class StoreEntry(
    val store: Store,
    val appIdOverride: String? = null,
    val webUrlOverride: String? = null,
)
