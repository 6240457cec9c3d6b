/*
 * Builds a SlothPerformConfiguration whose only command factory is the user-menu router.
 */
package com.yandex.passport.internal.ui.sloth.menu

import com.yandex.passport.sloth.dependencies.SlothPerformConfiguration

internal class UserMenuDependenciesFactory(
    private val userMenuCommandRouter: UserMenuCommandRouter,
) {

    fun createDependencies(): SlothPerformConfiguration {
        return SlothPerformConfiguration(
            listOf(userMenuCommandRouter),
        )
    }
}
