/*
 * Wraps the single SlothPerformerProvider in a SlothPerformConfiguration whose binders list holds
 * just that entry, building a new configuration on each call.
 */
package com.yandex.passport.internal.ui.sloth

import com.yandex.passport.internal.sloth.performers.SlothPerformerProvider
import com.yandex.passport.sloth.dependencies.SlothPerformConfiguration

internal class SlothDependenciesProvider(
    private val primarySlothPerformBinder: SlothPerformerProvider
) {

    fun getSlothDependencies(): SlothPerformConfiguration {
        return SlothPerformConfiguration(
            binders = listOf(
                primarySlothPerformBinder
            )
        )
    }
}
