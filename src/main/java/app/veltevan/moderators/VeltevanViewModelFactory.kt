/*
 * Builds the factory that creates VeltevanEventViewModel instances from a Koin container: the
 * factory lambda forwards its eight arguments unchanged to buildViewModel, which combines the
 * caller's flows and flags with use cases resolved from Koin.
 */
package app.veltevan.moderators

import app.veltevan.VeltevanEventViewModelFactory
import calendar.event.CalendarEvent
import org.koin.core.Koin
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

/**
 * Lambda arguments are matched by position, so their order here must match the factory's parameter
 * order.
 */
fun Koin.createViewModelFactory(): VeltevanEventViewModelFactory =
    VeltevanEventViewModelFactory { scope, hasVeltevanLink, accessLevel, veltevanLink, isModeratorAdditionAllowed,
                     isSameOrganization, isStartAllowed, isModeratorManagementAllowed ->
        buildViewModel(
            this, scope, hasVeltevanLink, accessLevel, veltevanLink,
            isModeratorAdditionAllowed, isSameOrganization, isStartAllowed, isModeratorManagementAllowed,
        )
    }

private fun buildViewModel(
    serviceContainer: Koin,
    viewModelScope: CoroutineScope,
    hasVeltevanLink: Flow<Boolean>,
    accessLevel: Flow<CalendarEvent.AccessLevel?>,
    veltevanLink: Flow<String?>,
    isModeratorAdditionAllowed: Flow<Boolean>,
    isSameOrganization: Flow<Boolean>,
    isStartAllowed: Boolean,
    isModeratorManagementAllowed: Boolean,
): VeltevanEventViewModel {
    val scope = serviceContainer
    // The three use cases are looked up through Koin by their parameter types on every build;
    // isStartAllowed feeds isGeneratesVeltevan and isModeratorManagementAllowed feeds
    // isVeltevanEnabled.
    return VeltevanEventViewModel(
        viewModelScope = viewModelScope,
        hasVeltevanLinkFlow = hasVeltevanLink,
        accessLevelFlow = accessLevel,
        veltevanLinkFlow = veltevanLink,
        isModeratorAdditionAllowed = isModeratorAdditionAllowed,
        isSameOrganization = isSameOrganization,
        veltevanUserInfoUseCase = scope.get(),
        reportEventUseCase = scope.get(),
        userConfigUseCase = scope.get(),
        isGeneratesVeltevan = isStartAllowed,
        isVeltevanEnabled = isModeratorManagementAllowed,
    )
}
