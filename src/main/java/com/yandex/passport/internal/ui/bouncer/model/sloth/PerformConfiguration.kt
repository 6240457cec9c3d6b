/*
 * Holds a performer provider and calls SlothPerformConfiguration.create with it on every read of
 * dependencies, rather than storing the result.
 */
package com.yandex.passport.internal.ui.bouncer.model.sloth

import com.yandex.passport.internal.sloth.performers.SlothPerformerProvider
import com.yandex.passport.sloth.dependencies.SlothPerformConfiguration

internal class PerformConfiguration(private val primarySlothPerformBinder: SlothPerformerProvider) {

    val dependencies: SlothPerformConfiguration
        get() = SlothPerformConfiguration.create(primarySlothPerformBinder)
}
