/*
 * Creates the sloth UI used by the delete screen, once, on first request. Its dependencies join
 * the wish handler, the web view headers and the base view config. The config's value holder is
 * first set to the roundabout background color. Every getSlab call returns the same view model
 * instance.
 */
package com.yandex.passport.internal.ui.challenge.delete

import com.yandex.passport.R
import com.yandex.passport.internal.ui.sloth.ActivityWishHandler
import com.yandex.passport.internal.ui.sloth.SlothDependenciesFactory
import com.yandex.passport.sloth.ui.SlothUi
import com.yandex.passport.sloth.ui.SlothUiComponent
import com.yandex.passport.sloth.ui.dependencies.SlothDependencies
import com.yandex.passport.sloth.ui.dependencies.Headers2
import com.yandex.passport.sloth.ui.dependencies.ViewConfig

internal class DeleteSlabProvider(
    private val dependenciesFactory: SlothDependenciesFactory,
    private val baseSlothUiSettings: ViewConfig,
    private val wishConsumer: ActivityWishHandler,
    private val slothWebViewSettings: Headers2,
) {

    /**
     * Kotlin's default lazy is synchronized, so concurrent first calls still build one component.
     */
    private val slabLazy = lazy {
        SlothUiComponent.builder()
            .dependencies(buildDependencies())
            .build()
            .viewModel
    }

    fun getSlab(): SlothUi = slabLazy.value

    /**
     * Writes the background color into the shared ViewConfig's value holder before passing the
     * config on, so other holders of that config see the change.
     */
    private fun buildDependencies(): SlothDependencies {
        return dependenciesFactory.create(
            wishConsumer = wishConsumer,
            slothUiSettings = baseSlothUiSettings.also { it.getValueHolder().value = R.color.passport_roundabout_background },
            slothWebViewSettings = slothWebViewSettings,
        )
    }
}
