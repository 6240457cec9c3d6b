package forceupdate

import kotlinx.serialization.Serializable

/**
 * Version constraints and flags that drive the force-update check.
 */
@Serializable
data class UpdateInfo(
    val forceVersion: AppVersion,
    val currentVersion: AppVersion,
    val isDisabled: Boolean = false,
    val minSdkVersion: AppVersion? = null,
)
