/*
 * Builds the sloth UI component lazily on first read of component, creating its dependencies from
 * the factory with the given wish handler. The built component is then reused for every later
 * read.
 */
package com.yandex.passport.internal.ui.sloth.authsdk

import com.yandex.passport.internal.ui.sloth.ActivityWishHandler
import com.yandex.passport.internal.ui.sloth.SlothDependenciesFactory
import com.yandex.passport.sloth.ui.SlothComponent
import com.yandex.passport.sloth.ui.SlothUiComponent
import com.yandex.passport.sloth.ui.dependencies.SlothDependencies

internal class AuthSdkComponentHolder(
    private val dependenciesFactory: SlothDependenciesFactory,
    private val wishConsumer: ActivityWishHandler
) {
    /**
     * By default lazy is synchronized, so the factory and builder run at most once per holder.
     */
    val component: SlothComponent by lazy {
        SlothUiComponent.builder()
            .dependencies(buildDependencies())
            .build()
    }

    private fun buildDependencies(): SlothDependencies = dependenciesFactory.create(wishConsumer)
}
