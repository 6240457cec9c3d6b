package com.yandex.passport.internal.ui.sloth

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.webkit.WebView
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.yandex.passport.api.EventType
import com.yandex.passport.api.exception.PassportHostProcessedException
import com.yandex.passport.api.toActivityResult
import com.yandex.passport.internal.common.ApplicationDetailsProvider
import com.yandex.passport.internal.di.PassportDi
import com.yandex.passport.internal.di.component.PassportProcessGlobalComponent
import com.yandex.passport.internal.sloth.toAuthResult
import com.yandex.passport.internal.ui.ErrorMapper
import com.yandex.passport.internal.ui.bouncer.model.NetworkStatusProvider
import com.yandex.passport.sloth.ActionMarker
import com.yandex.passport.sloth.SlothErrorResult
import com.yandex.passport.sloth.SlothLoginResult
import com.yandex.passport.sloth.SlothOpenUrlResult
import com.yandex.passport.sloth.SlothWrongWayResult
import com.yandex.passport.sloth.data.SlothParams
import com.yandex.passport.sloth.ui.SlothUi
import com.yandex.passport.sloth.ui.SlothUiData
import kotlinx.coroutines.launch

/**
 * The library's web sign-in screen: a WebView that shows the pages of a sloth session (the
 * [SlothParams] in its extras). The session decides the first address and every address the page
 * goes to; the page's command messages reach the session's performers through the sloth UI
 * ([SlothUi]: the web view, with a spinner over it while a page loads).
 * It finishes with the session's result in the codes of [EventType] (RESULT_OK with the signed-in
 * account, 13 with a failure, 42 with an address, RESULT_CANCELED otherwise or when the flow ends
 * without a result).
 */
open class StandaloneSlothActivity : ComponentActivity() {

    private val viewModel by viewModels<SlothViewModel>()
    private lateinit var ui: SlothUi
    internal val webView: WebView get() = ui.webView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val params = SlothParams.fromBundle(intent.extras ?: throw IllegalStateException("no extras in $intent"))
        ui = createUi(PassportDi.getPassportProcessGlobalComponent())
        setContentView(ui.view)

        lifecycleScope.launch {
            val bridge = viewModel.startSession(params)
            ui.show(SlothUiData(bridge))
            viewModel.results.collect { finishWith(it.toEventType().toActivityResult()) }
        }
    }

    /** The sloth UI over the process component's parts, as the screen's graph builds it (its slab adapter). */
    private fun createUi(component: PassportProcessGlobalComponent): SlothUi {
        val scopes = component.coroutineScopes
        val dependencies = SlothDependenciesFactory(
            this,
            SlothStringRepository(ErrorMapper()),
            scopes,
            DebugInformationDelegate(component.debugInfoUtil),
            NetworkStatusProvider(this, scopes),
            component.applicationDetailsProvider as ApplicationDetailsProvider,
            SlothSslErrorHandler(this),
        )
        return SlothSlabAdapter(SlothUiProvider(dependencies, ActivityWishHandler(this), SlothUiDependencies())).slab
    }

    /** The session's result as the upgrade contract reads it: a login with its uid, a failure, an address to open, else cancelled. */
    private fun ActionMarker.toEventType(): EventType = when (this) {
        is SlothLoginResult -> toAuthResult()
        is SlothErrorResult -> EventType.FailedWithException(PassportHostProcessedException.fromHostErrors(error))
        is SlothWrongWayResult -> EventType.FailedWithException(PassportHostProcessedException.fromHostErrors(errors))
        is SlothOpenUrlResult -> EventType.OpenUrl(url.urlString, purpose)
        else -> EventType.Cancelled
    }

    private fun finishWith(result: ActivityResult) {
        setResult(result.resultCode, result.data)
        finish()
    }

    /** Starts the screen for a session's params and hands back its activity result. */
    class ResultContract : ActivityResultContract<SlothParams, ActivityResult>() {
        override fun createIntent(context: Context, input: SlothParams): Intent =
            Intent(context, StandaloneSlothActivity::class.java).putExtras(input.toBundle())

        override fun parseResult(resultCode: Int, intent: Intent?): ActivityResult = ActivityResult(resultCode, intent)
    }
}
