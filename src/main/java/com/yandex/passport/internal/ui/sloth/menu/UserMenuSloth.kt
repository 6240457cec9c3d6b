/*
 * Holds the SlothUi for the user menu and creates it lazily. Dependencies are built from the
 * menu's wish handler and the base UI settings, with the roundabout background color applied
 * through applyBackgroundColor. A SlothUiComponent is then built, and its ui is kept.
 */
package com.yandex.passport.internal.ui.sloth.menu

import com.yandex.passport.R
import com.yandex.passport.internal.ui.bouncer.sloth.SlothUiDependencies
import com.yandex.passport.internal.ui.bouncer.sloth.SlothUiDependencies.Companion.applyBackgroundColor
import com.yandex.passport.sloth.ui.SlothUi
import com.yandex.passport.sloth.ui.SlothUiComponent
import com.yandex.passport.sloth.ui.dependencies.SlothDependencies

internal class UserMenuSloth(
    private val dependenciesFactory: UserMenuDependenciesBuilder,
    val baseSlothUiSettings: SlothUiDependencies,
    private val wishConsumer: MenuWishHandler
) {

    private fun buildDependencies(): SlothDependencies {
        return dependenciesFactory.createDependencies(
            wishConsumer,
            baseSlothUiSettings.applyBackgroundColor(R.color.passport_roundabout_background)
        )
    }

    /**
     * The first read, from UserMenuView's showUi or binding, triggers the build; later reads
     * return the same instance.
     */
    val ui: SlothUi by lazy {
        SlothUiComponent.builder()
            .dependencies(buildDependencies())
            .build()
            .run {
                ui
            }
    }
}
