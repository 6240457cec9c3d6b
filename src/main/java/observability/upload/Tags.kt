/*
 * Builds a tag map from the app version and custom tags; a custom app_version entry overrides the
 * built-in one.
 */
package observability.upload

data class Tags(
    val appVersion: String,
    val customTags: Map<String, String>,
) {
    fun toTagMap(): Map<String, String> {
        return mapOf("app_version" to appVersion) + customTags
    }
}
