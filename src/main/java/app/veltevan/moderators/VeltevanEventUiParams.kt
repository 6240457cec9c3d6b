package app.veltevan.moderators

import app.util3.AccessLevel

/**
 * Immutable snapshot of the Veltevan choices; the link may be null.
 */
data class VeltevanEventUiParams(
    val isGeneratesVeltevan: Boolean,
    val isBroadcast: Boolean,
    val accessLevel: AccessLevel,
    val veltevanLink: String?,
)
