/*
 * Holds the activity-scoped services and combines them with per-call inputs into a
 * SlothDependencies bundle for the sloth UI. Callers supply only the result callback and may
 * override the view and web view settings.
 */
package com.yandex.passport.internal.ui.sloth

import android.app.Activity
import com.yandex.passport.common.coroutine.CoroutineScopeProvider
import com.yandex.passport.internal.common.ApplicationDetailsProvider
import com.yandex.passport.internal.ui.bouncer.model.NetworkStatusProvider
import com.yandex.passport.sloth.ui.dependencies.Headers2
import com.yandex.passport.sloth.ui.dependencies.ResultCallback
import com.yandex.passport.sloth.ui.dependencies.SlothDependencies
import com.yandex.passport.sloth.ui.dependencies.ViewConfig

internal class SlothDependenciesFactory(
    private val activity: Activity,
    private val stringRepository: SlothStringRepository,
    private val coroutineScopes: CoroutineScopeProvider,
    private val debugInformationDelegate: DebugInformationDelegate,
    private val slothNetworkStatus: NetworkStatusProvider,
    private val applicationDetailsProvider: ApplicationDetailsProvider,
    private val slothSslErrorHandler: SlothSslErrorHandler
) {

    /**
     * Each call builds a new SlothDependencies that shares the same fixed services. Omitted
     * settings default to a fresh SlothUiDependencies and a SlothWebViewSettings with no extra
     * headers, and the SSL handler is passed on as webViewSslErrorHandler.
     */
    fun create(
        wishConsumer: ResultCallback,
        slothUiSettings: ViewConfig = SlothUiDependencies(),
        slothWebViewSettings: Headers2 = SlothWebViewSettings(),
    ) = SlothDependencies(
        activity = activity,
        stringRepository = stringRepository,
        wishConsumer = wishConsumer,
        coroutineScopes = coroutineScopes,
        debugInformationDelegate = debugInformationDelegate,
        slothNetworkStatus = slothNetworkStatus,
        slothUiSettings = slothUiSettings,
        applicationDetailsProvider = applicationDetailsProvider,
        slothWebViewSettings = slothWebViewSettings,
        webViewSslErrorHandler = slothSslErrorHandler
    )
}
