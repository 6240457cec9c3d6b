/*
 * Packs the services fixed at construction, plus two values supplied per call, into the
 * SlothDependencies bundle for the user-menu web UI. The per-call values are the result callback
 * and the view configuration. Each UserMenuSloth calls createDependencies when its lazy ui is
 * first read.
 */
package com.yandex.passport.internal.ui.sloth.menu

import android.app.Activity
import com.yandex.passport.common.coroutine.CoroutineScopeProvider
import com.yandex.passport.internal.common.ApplicationDetailsProvider
import com.yandex.passport.internal.ui.bouncer.model.NetworkStatusProvider
import com.yandex.passport.internal.ui.sloth.DebugInformationDelegate
import com.yandex.passport.internal.ui.sloth.SlothSslErrorHandler
import com.yandex.passport.internal.ui.sloth.SlothStringRepository
import com.yandex.passport.internal.ui.sloth.SlothWebViewSettings
import com.yandex.passport.sloth.ui.dependencies.ResultCallback
import com.yandex.passport.sloth.ui.dependencies.SlothDependencies
import com.yandex.passport.sloth.ui.dependencies.ViewConfig

internal class UserMenuDependenciesBuilder(
    private val activity: Activity,
    private val stringRepository: SlothStringRepository,
    private val coroutineScopes: CoroutineScopeProvider,
    private val debugInformationDelegate: DebugInformationDelegate,
    private val slothNetworkStatus: NetworkStatusProvider,
    private val applicationDetailsProvider: ApplicationDetailsProvider,
    private val slothSslErrorHandler: SlothSslErrorHandler,
) {

    /**
     * Each call creates a new SlothWebViewSettings, while every other value is the same object
     * across calls.
     */
    fun createDependencies(
        wishConsumer: ResultCallback,
        slothUiSettings: ViewConfig,
    ): SlothDependencies {
        // Arguments are positional, so their order must match the SlothDependencies constructor.
        // Swapping two parameters of compatible type would still compile.
        return SlothDependencies(
            activity,
            stringRepository,
            wishConsumer,
            coroutineScopes,
            debugInformationDelegate,
            slothNetworkStatus,
            slothUiSettings,
            applicationDetailsProvider,
            SlothWebViewSettings(),
            slothSslErrorHandler
        )
    }

}
