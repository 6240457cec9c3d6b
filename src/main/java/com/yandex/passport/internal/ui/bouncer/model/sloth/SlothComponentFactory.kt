/*
 * Builds a Sloth session for the given params. The SlothComponents builder receives the params,
 * the perform configuration's dependencies and the dependencies from the factory. The built
 * component then produces the session.
 */
package com.yandex.passport.internal.ui.bouncer.model.sloth

import com.yandex.passport.internal.sloth.SlothDependenciesFactory
import com.yandex.passport.sloth.SlothComponents
import com.yandex.passport.sloth.SlothSession
import com.yandex.passport.sloth.data.SlothParams

internal class SlothComponentFactory(
    private val dependenciesFactory: SlothDependenciesFactory,
    private val performConfiguration: PerformConfiguration
) {

    fun createSloth(params: SlothParams): SlothSession {
        // Each call runs createDependencies and reads performConfiguration.dependencies again, so
        // earlier results are not reused.
        return SlothComponents
            .builder()
            .setData(params)
            .setOtherDependencies(performConfiguration.dependencies)
            .setDependencies(dependenciesFactory.createDependencies())
            .build()
            .component()
    }
}
