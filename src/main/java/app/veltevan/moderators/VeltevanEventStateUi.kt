/*
 * Holds the inputs for an event's Veltevan section and derives which controls show. Cohosts need
 * the feature, a generated or existing link, moderator permission and the same organization.
 */
package app.veltevan.moderators

import app.util3.AccessLevel

data class VeltevanEventStateUi(
    val isGeneratesVeltevan: Boolean,
    val hasVeltevanLink: Boolean,
    val accessLevelUi: AccessLevel,
    val veltevanLink: String?,
    val canUseCohosts: Boolean,
    val canUseAccessLevel: Boolean,
    val isModeratorAdditionAllowed: Boolean,
    val isSameOrganization: Boolean,
    val isDefaultAccessLevelEmpty: Boolean,
) {
    private val canChooseAccessLevel = canUseAccessLevel && isSameOrganization
    val canShowCohosts = canUseCohosts && (isGeneratesVeltevan || hasVeltevanLink) && isModeratorAdditionAllowed && isSameOrganization
    val isLinkAvailable = hasVeltevanLink


    /**
     * With an existing link, the generate switch does not matter; without one, generation must be
     * on. Example: no link and generation off give false.
     */
    val canShowAccessLevel = if (hasVeltevanLink)
        canChooseAccessLevel && isSameOrganization && isDefaultAccessLevelEmpty.not()
    else
        isGeneratesVeltevan && canChooseAccessLevel && isSameOrganization && isDefaultAccessLevelEmpty.not()
    
    companion object {
        // Every capability starts off, with no link and PUBLIC access; a null flag counts as not
        // generating.
        fun createInitial(isGeneratesVeltevan: Boolean?): VeltevanEventStateUi = VeltevanEventStateUi(
            isGeneratesVeltevan = isGeneratesVeltevan == true,
            hasVeltevanLink = false,
            accessLevelUi = AccessLevel.PUBLIC,
            veltevanLink = null,
            canUseCohosts = false,
            canUseAccessLevel = false,
            isModeratorAdditionAllowed = false,
            isSameOrganization = false,
            isDefaultAccessLevelEmpty = true,
        )
    }
}
