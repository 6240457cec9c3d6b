/*
 * Supplies the web card activity with a factory for sloth sessions and with the view configuration
 * that suits its input. createPerformer wraps a perform configuration and a dependencies factory
 * into a private performer. That performer builds a fresh session component on each create call.
 * createDependencies picks the view config from the given params, not from the inputParams field.
 */
package com.yandex.passport.internal.ui.sloth.webcard

import android.app.Activity
import com.yandex.passport.internal.sloth.SlothDependenciesFactory
import com.yandex.passport.internal.ui.sloth.SlothUiDependencies
import com.yandex.passport.sloth.SlothComponents
import com.yandex.passport.sloth.SlothSession
import com.yandex.passport.sloth.data.SlothParams
import com.yandex.passport.sloth.ui.dependencies.ViewConfig

internal class WebCardDependencies(
    private val webCardSlothActivity: WebCardSlothActivity,
    val inputParams: InputParams
) {
    val activity: Activity
        get() = webCardSlothActivity

    fun createPerformer(
        slothWebCardPerformConfiguration: SlothWebCardPerformConfiguration,
        slothDependenciesFactory: SlothDependenciesFactory
    ): WebCardFactory {
        return SlothPerformer(slothWebCardPerformConfiguration, slothDependenciesFactory)
    }

    fun createDependencies(params: InputParams): ViewConfig {
        // Only sloth parameters of the PayUrl variant get WebCardDependenciesImpl; extras input
        // and every other variant fall back to SlothUiDependencies.
        return if (params.isSlothParamsOfKind()) {
            WebCardDependenciesImpl()
        } else {
            SlothUiDependencies()
        }
    }

    private class SlothPerformer(
        private val slothWebCardPerformConfiguration: SlothWebCardPerformConfiguration,
        private val slothDependenciesFactory: SlothDependenciesFactory
    ) : WebCardFactory {
        /**
         * The factory's createDependencies is called anew on every create, so sessions do not
         * share one dependencies instance from here.
         */
        override fun create(slothParams: SlothParams): SlothSession {
            return SlothComponents.builder()
                .setData(slothParams)
                .setOtherDependencies(slothWebCardPerformConfiguration.configuration)
                .setDependencies(slothDependenciesFactory.createDependencies())
                .build()
                .component()
        }
    }
}
