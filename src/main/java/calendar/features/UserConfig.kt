package calendar.features

/**
 * The user's config from the backend settings: the feature flags, absent when none were given.
 */
data class UserConfig(
    val featureFlags: FeatureFlags?,
    /** Whether the user owns the account's organization; null while the config says nothing of it. */
    val isOwner: Boolean? = null,
)
