/*
 * Builds the sloth UI view model once, on first access to component. It uses dependencies made by
 * the factory with the activity's wish handler and view settings.
 */
package com.yandex.passport.internal.ui.sloth

import com.yandex.passport.R
import com.yandex.passport.sloth.ui.SlothUi
import com.yandex.passport.sloth.ui.SlothUiComponent
import com.yandex.passport.sloth.ui.dependencies.SlothDependencies
import com.yandex.passport.sloth.ui.dependencies.ViewConfig

internal class SlothUiProvider(
    private val dependenciesFactory: SlothDependenciesFactory,
    private val wishConsumer: ActivityWishHandler,
    private val slothUiSettings: ViewConfig
) {

    private val componentLazy = lazy {
        SlothUiComponent.builder()
            .dependencies(createDependencies())
            .build()
            .viewModel
    }

    val component: SlothUi get() = componentLazy.value

    private fun createDependencies(): SlothDependencies =
        dependenciesFactory.create(
            wishConsumer = wishConsumer,
            slothUiSettings = slothUiSettings.also { it.getValueHolder().value = R.color.passport_roundabout_background }
        )
}
