package com.yandex.passport.internal.ui.challenge.delete

import com.yandex.passport.R
import com.yandex.passport.internal.ui.bouncer.sloth.SlothUiDependencies
import com.yandex.passport.internal.ui.sloth.ActivityWishHandler
import com.yandex.passport.internal.ui.sloth.SlothDependenciesFactory
import com.yandex.passport.sloth.ui.Slab
import com.yandex.passport.sloth.ui.SlothUiComponent
import com.yandex.passport.sloth.ui.dependencies.SlothDependencies
import com.yandex.passport.sloth.ui.dependencies.WebViewSettings

class DeleteSlabProvider(
    private val dependenciesFactory: SlothDependenciesFactory,
    private val baseSlothUiSettings: SlothUiDependencies,
    private val wishConsumer: ActivityWishHandler,
    private val slothWebViewSettings: WebViewSettings,
) {

    /**
     * Built on the first getSlab call and reused afterwards, so dependencies and background are
     * fixed at that moment.
     */
    private val slabLazy = lazy {
        SlothUiComponent.builder()
            .dependencies(buildDependencies())
            .build()
            .slab
    }

    fun getSlab(): Slab = slabLazy.value

    private fun buildDependencies(): SlothDependencies {
        return dependenciesFactory.create(
            wishHandler = wishConsumer,
            uiSettings = SlothUiDependencies.withBackground(baseSlothUiSettings, R.color.passport_roundabout_background),
            webViewSettings = slothWebViewSettings,
        )
    }
}
