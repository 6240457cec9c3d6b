package com.yandex.passport.sloth.ui.dependencies

import android.app.Activity
import com.yandex.passport.common.common.ClientInfo
import com.yandex.passport.common.coroutine.CoroutineScopeProvider
import com.yandex.passport.sloth.ui.StateFlowProvider
import com.yandex.passport.sloth.ui.string.StringRepository
import sslerror.SslErrorHandler

/**
 * Dependencies for Sloth which are used by multiple components.
 *
 * @param [stringRepository] Strings used by Sloth.
 * @param [wishConsumer] Consumer of Sloth's wishes.
 * @param [coroutineScopes] Scopes for Sloth's coroutines.
 * @param [slothNetworkStatus] Current network status.
 * @param [slothUiSettings] UI settings for Sloth.
 * @param [applicationDetailsProvider] Details of the host application.
 * @param [slothWebViewSettings] Sloth's WebView settings.
 */
internal class SlothDependencies(
    val activity: Activity,
    val stringRepository: StringRepository,
    val wishConsumer: ResultCallback,
    private val coroutineScopes: CoroutineScopeProvider,
    val debugInformationDelegate: DebugInformation,
    val slothNetworkStatus: StateFlowProvider,
    val slothUiSettings: ViewConfig,
    val applicationDetailsProvider: ClientInfo,
    val slothWebViewSettings: Headers2,
    val webViewSslErrorHandler: SslErrorHandler
)
