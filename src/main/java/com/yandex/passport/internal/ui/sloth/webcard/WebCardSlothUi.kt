/*
 * Builds the sloth UI view model on first access and reuses it afterwards. The dependency graph is
 * made from the factory, the wish handler and the view settings only when slothUi is first read.
 * Constructing this object therefore builds no UI.
 */
package com.yandex.passport.internal.ui.sloth.webcard

import com.yandex.passport.internal.ui.sloth.ActivityWishHandler
import com.yandex.passport.internal.ui.sloth.SlothDependenciesFactory
import com.yandex.passport.sloth.ui.BackgroundLoadingView
import com.yandex.passport.sloth.ui.SlothUiComponent
import com.yandex.passport.sloth.ui.dependencies.SlothDependencies
import com.yandex.passport.sloth.ui.dependencies.ViewConfig

internal class WebCardSlothUi(
    private val dependenciesFactory: SlothDependenciesFactory,
    private val wishConsumer: ActivityWishHandler,
    private val slothUiSettings: ViewConfig,
) {
    /**
     * Kotlin's lazy synchronizes by default, so concurrent first reads still build only one
     * component.
     */
    private val uiLazy = lazy {
        SlothUiComponent
            .builder()
            .dependencies(createDependencies())
            .build()
            .viewModel
    }

    private fun createDependencies(): SlothDependencies {
        return dependenciesFactory.create(wishConsumer, slothUiSettings)
    }

    val slothUi: BackgroundLoadingView
        get() = uiLazy.value
}
