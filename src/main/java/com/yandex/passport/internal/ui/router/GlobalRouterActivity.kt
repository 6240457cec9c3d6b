/*
 * Reads a routing action name from the launching intent and starts the activity for it with
 * FLAG_ACTIVITY_FORWARD_RESULT, so that activity answers the original caller, and then finishes.
 * The companion builds every launcher intent through routingIntent, adding extras that depend on
 * the action. For login, the router shows a progress view and waits for GlobalRouterViewModel to
 * emit its first destination before forwarding.
 */
package com.yandex.passport.internal.ui.router

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import com.yandex.passport.internal.PassportPropertiesResolver
import com.yandex.passport.internal.di.PassportDi
import com.yandex.passport.internal.properties.AuthByQrProperties
import com.yandex.passport.internal.properties.LoginProperties
import com.yandex.passport.internal.properties.LogoutProperties
import com.yandex.passport.internal.ui.challenge.logout.bottomsheet.LogoutBottomSheetActivity
import com.yandex.passport.internal.ui.webview.WebViewActivity
import com.yandex.passport.internal.ui.webview.webcases.WebCaseType

/**
 * Entry point of the account flows: the login and logout launchers open it, and it hands the
 * request on to the screen that serves it (login, the web QR sign-in or log-out).
 */
class GlobalRouterActivity : AppCompatActivity() {

    /**
     * The extra must match an enum name exactly. A missing or unknown name gives null.
     */
    internal val action: RoutingAction?
        get() = intent?.getStringExtra(KEY_ROUTING_ACTION)?.let { name ->
            RoutingAction.values().firstOrNull { it.name == name }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val extras = intent?.extras
        // If there is no action or no extras, the router ends at once with RESULT_CANCELED and
        // nothing else starts.
        if (action == null || extras == null) {
            setResult(RESULT_CANCELED)
            finish()
            return
        }
        // action is a getter that parses the extra on every read. The three checks are separate
        // ifs, but an intent holds one action, so only one branch runs.
        if (action == RoutingAction.LOGIN) {
            // ViewModelProvider keeps the same GlobalRouterViewModel across a configuration
            // change, while the collector below is launched again on every create.
            val viewModel = ViewModelProvider(this)[GlobalRouterViewModel::class.java]
            lifecycleScope.launch {
                // The screen that serves the login answers the caller in the router's place.
                val destination = viewModel.resultsFlow.first()
                startActivity(viewModel.createIntent(this@GlobalRouterActivity, destination).addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT))
                finish()
            }
            // The login properties are rebuilt from the intent extras, with the process-wide
            // properties as the resolver's second input. Their progress properties style the view
            // shown while routing.
            val loginProperties = PassportPropertiesResolver.resolveProperties(intent, PassportDi.getPassportProcessGlobalComponent().properties)
            setContentView(ProgressView(this, loginProperties.visualProperties.progressProperties, true).root)
            // A recreated activity has a non-null savedInstanceState, so routing starts only on
            // the first create.
            if (savedInstanceState == null) {
                viewModel.startRouting(this, loginProperties)
            }
        }
        if (action == RoutingAction.AUTH_BY_QR) {
            // The web QR sign-in (the smart TV page) answers the caller in the router's place.
            val properties = AuthByQrProperties.fromBundle(extras)
            startActivity(
                WebViewActivity.createIntent(properties.environment, this, properties.theme, WebCaseType.AUTH_ON_TV, Bundle())
                    .addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT)
            )
            finish()
        }
        if (action == RoutingAction.LOGOUT) {
            // The log-out sheet answers the caller in the router's place.
            val properties = LogoutProperties.fromBundle(extras)
            startActivity(LogoutBottomSheetActivity.createIntent(this, properties).addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT))
            finish()
        }
    }

    internal enum class RoutingAction { LOGIN, AUTH_BY_QR, LOGOUT }

    companion object {
        internal const val KEY_ROUTING_ACTION = "passport-routing-action"
        internal const val KEY_IS_RELOGIN = "passport-routing-is-relogin"
        internal const val KEY_SOURCE = "passport-routing-source"
        private const val KEY_AUTH_BY_QR_PROPERTIES = "auth_by_qr_properties"

        fun createIntent(
            context: Context,
            loginProperties: LoginProperties,
            isRelogin: Boolean = false,
            source: String? = null,
            extras: Bundle? = null,
        ): Intent = routingIntent(context, RoutingAction.LOGIN).apply {
            // The caller's extras go in first, so the login properties, relogin flag and source
            // written after them replace any keys with the same names.
            extras?.let { putExtras(it) }
            putExtras(loginProperties.toBundle())
            putExtra(KEY_IS_RELOGIN, isRelogin)
            putExtra(KEY_SOURCE, source)
        }

        /**
         * Same as createIntent but with the relogin flag and source required, and with no extra
         * bundle.
         */
        fun createLoginIntent(
            context: Context,
            loginProperties: LoginProperties,
            isRelogin: Boolean,
            source: String?,
        ): Intent = createIntent(context, loginProperties, isRelogin, source)

        /**
         * The QR properties are stored as one parcelable entry under KEY_AUTH_BY_QR_PROPERTIES.
         * Login and logout properties are instead spread into the extras through toBundle.
         */
        fun createIntent(context: Context, authByQrProperties: AuthByQrProperties): Intent =
            routingIntent(context, RoutingAction.AUTH_BY_QR)
                .putExtras(bundleOf(KEY_AUTH_BY_QR_PROPERTIES to authByQrProperties))

        fun createLogoutIntent(context: Context, logoutProperties: LogoutProperties): Intent =
            routingIntent(context, RoutingAction.LOGOUT).putExtras(logoutProperties.toBundle())

        /**
         * Each launcher intent names this activity explicitly and carries the action's enum name,
         * which the action getter matches back.
         */
        private fun routingIntent(context: Context, action: RoutingAction): Intent =
            Intent(context, GlobalRouterActivity::class.java).putExtra(KEY_ROUTING_ACTION, action.name)
    }
}
