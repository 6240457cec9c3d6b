package forceUpdate.analytics

/**
 * Hard: the app can't be used until it is updated. Soft: the update can be put off.
 */
enum class UpdateSeverity(val value: String) {
    Hard("hard"),
    Soft("soft"),
}
