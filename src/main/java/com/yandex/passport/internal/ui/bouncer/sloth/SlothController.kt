/*
 * Builds the sloth UI component on first access and returns its view model as a
 * BackgroundLoadingView. The constructor fixes an Idle or Loading state from the passport
 * properties. When the lazy builder runs, it writes that state into the shared SlothUiDependencies
 * and sets the roundabout background colour. It then passes that config, the wish handler and the
 * web view settings to the dependencies factory.
 */
package com.yandex.passport.internal.ui.bouncer.sloth

import com.yandex.passport.R
import com.yandex.passport.internal.properties.PassportProperties
import com.yandex.passport.internal.ui.bouncer.sloth.SlothUiDependencies.Companion.applyBackgroundColor
import com.yandex.passport.internal.ui.sloth.SlothDependenciesFactory
import com.yandex.passport.sloth.ui.BackgroundLoadingView
import com.yandex.passport.sloth.ui.SlothUiComponent
import com.yandex.passport.sloth.ui.dependencies.Headers2
import com.yandex.passport.sloth.ui.dependencies.SlothDependencies
import com.yandex.passport.sloth.ui.dependencies.SlothState

internal class SlothController(
    private val dependenciesFactory: SlothDependenciesFactory,
    private val slothUiSettings: SlothUiDependencies,
    private val wishConsumer: SlothWishHandler,
    private val slothWebViewSettings: Headers2,
    passportProperties: PassportProperties
) {
    /**
     * Fixed at construction: isSlothIdle true gives Idle, false gives Loading.
     */
    private val state: SlothState =
        if (passportProperties.isSlothIdle) SlothState.Idle else SlothState.Loading

    /**
     * Deferred, so the factory and builder run only when component is first read; later reads
     * return the same view model.
     */
    private val componentLazy: Lazy<BackgroundLoadingView> = lazy {
        SlothUiComponent.builder()
            .dependencies(createDependencies())
            .build()
            .viewModel
    }

    val component: BackgroundLoadingView
        get() = componentLazy.value

    /**
     * Mutates the passed-in slothUiSettings instance rather than a copy. Its theme is overwritten
     * with this controller's state, and its value holder receives the background colour.
     */
    private fun createDependencies(): SlothDependencies =
        dependenciesFactory.create(
            wishConsumer,
            slothUiSettings.apply { theme = state }
                .applyBackgroundColor(R.color.passport_roundabout_background),
            slothWebViewSettings,
        )

}
