package veltevan

import quanotor.QuanoTor

/**
 * All three fields are nullable, so callers must handle absent values.
 */
data class CalendarVeltevanUserInfo(
    val accessLevel: QuanoTor?,
    val canUseAccessLevel: Boolean?,
    val canUseCohosts: Boolean?,
)
