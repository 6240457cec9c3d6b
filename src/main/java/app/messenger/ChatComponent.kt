package app.messenger

import android.annotation.SuppressLint
import android.content.Context
import android.os.HandlerThread
import android.os.Looper
import android.provider.Settings
import app.auth.AuthTokenProvider
import app.chat.AnalyticsReporter
import app.chat.SessionInfo
import chat.web.ProviderHub
import com.yandex.messenger.websdk.api.Authentication
import com.yandex.messenger.websdk.api.MessengerAnalyticsFactory
import com.yandex.messenger.websdk.api.MessengerParams
import com.yandex.messenger.websdk.api.MibeVelErrorHandler
import com.yandex.messenger.websdk.api.MibeVelNavigationInterceptor
import com.yandex.messenger.websdk.api.NotificationClickIntentFactory
import com.yandex.messenger.websdk.api.NotificationDecorator
import com.yandex.messenger.websdk.api.SupportInfoProvider
import com.yandex.messenger.websdk.api.WebChromeClientConfig
import network.DeviceInfoProvider

/**
 * Holds what one messenger instance shares: its parameters, the host app's providers, the session,
 * analytics, the auth token and the worker looper. MessengerFactory builds one per messenger.
 */
class ChatComponent(
    context: Context,
    val params: MessengerParams,
    val analyticsFactory: MessengerAnalyticsFactory,
    private val supportInfoProvider: SupportInfoProvider,
    private val notificationClickIntentFactory: NotificationClickIntentFactory?,
    private val notificationDecorator: NotificationDecorator?,
    private val webChromeClientConfig: WebChromeClientConfig,
    private val errorHandler: MibeVelErrorHandler?,
    private val navigationInterceptor: MibeVelNavigationInterceptor,
) {
    val context: Context = context.applicationContext ?: context

    val sessionInfo = SessionInfo()

    val deviceIdProvider: DeviceInfoProvider = object : DeviceInfoProvider {
        @get:SuppressLint("HardwareIds")
        override val deviceId: String?
            get() = Settings.Secure.getString(this@ChatComponent.context.contentResolver, Settings.Secure.ANDROID_ID)
    }

    @Volatile
    private var token: String? = null

    /** Sets the user's OAuth token; the chat sends it with every registration. */
    private val authentication = object : Authentication {
        override fun authenticate(token: String) {
            this@ChatComponent.token = "OAuth $token"
        }
    }

    private val authTokenProvider = AuthTokenProvider { token }

    private val analytics by lazy { AnalyticsReporter(this) }

    private val providerHub = ProviderHub()

    private val looper: Looper by lazy { HandlerThread("messenger").apply { start() }.looper }

    fun context(): Context = context

    fun messengerParams(): MessengerParams = params

    fun supportInfoProvider(): SupportInfoProvider = supportInfoProvider

    fun webChromeClientConfig(): WebChromeClientConfig = webChromeClientConfig

    fun navigationInterceptor(): MibeVelNavigationInterceptor = navigationInterceptor

    fun authentication(): Authentication = authentication

    fun authTokenProvider(): AuthTokenProvider = authTokenProvider

    fun analytics(): AnalyticsReporter = analytics

    fun analyticsReporter(): AnalyticsReporter = analytics

    fun deviceInfoProvider(): DeviceInfoProvider = deviceIdProvider

    fun providerHub(): ProviderHub = providerHub

    fun looper(): Looper = looper
}
