package app.userconfig

import calendar.features.UserConfig
import kotlinx.coroutines.flow.StateFlow

/**
 * The current user's config; null while none is known.
 */
interface UserConfigUseCase {
    val config: StateFlow<UserConfig?>
}

class UserConfigUseCaseImpl(override val config: StateFlow<UserConfig?>) : UserConfigUseCase
