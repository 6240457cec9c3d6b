/*
 * Holds one messenger instance's shared objects. These are the parameters and host-app providers
 * passed in, plus the session, device id, preferences, HTTP client, auth, analytics, push token
 * handling and a worker looper built here. Most collaborators are created lazily on first access
 * and receive this component, so they reach one another through its accessors. Several accessors
 * return one object under different names: analytics and analyticsReporter, deviceInfoProvider and
 * deviceIdProvider, and preferences, sharedPreferences and pushTokenStorage. Callers using any of
 * these names share one instance.
 */
package app.messenger

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import android.os.HandlerThread
import android.os.Looper
import android.provider.Settings
import app.auth.AnonymousAuthClient
import app.auth.AuthTokenProvider
import app.auth.TokenAuthentication
import app.chat.AnalyticsReporter
import app.chat.SessionInfo
import app.chat2.ChatSubscriptionController
import app.push.PushTokenManager
import app.push.TokenRequestSender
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
import network.RequestBuilderProvider
import network.createHttpClient
import okhttp3.OkHttpClient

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
    /**
     * Holds the application context when there is one, so this long-lived component does not keep
     * an activity. It falls back to the given context when applicationContext is null.
     */
    val context: Context = context.applicationContext ?: context

    val sessionInfo = SessionInfo()

    /**
     * Reads ANDROID_ID anew on each access, through the stored context.
     */
    val deviceIdProvider: DeviceInfoProvider = object : DeviceInfoProvider {
        @get:SuppressLint("HardwareIds")
        override val deviceId: String?
            get() = Settings.Secure.getString(this@ChatComponent.context.contentResolver, Settings.Secure.ANDROID_ID)
    }

    /**
     * One preferences file per service id, so messengers with different service ids keep separate
     * settings and push tokens.
     */
    private val preferences: SharedPreferences by lazy {
        this.context.getSharedPreferences("messenger_" + params.serviceId, Context.MODE_PRIVATE)
    }

    /**
     * Lazy, so the client is built on first use, after the constructor has set up the fields it
     * may reach through this.
     */
    private val okHttpClient: OkHttpClient by lazy { createHttpClient(this) }

    private val requestBuilderProvider by lazy { RequestBuilderProvider(params) }

    private val anonymousAuthClient by lazy { AnonymousAuthClient(this) }

    private val tokenRequestSender by lazy { TokenRequestSender(this) }

    private val pushTokenManager by lazy { PushTokenManager(this) }

    /** Takes the user's OAuth token (or gets an anonymous one); the chat sends it with every registration. */
    private val authentication by lazy { TokenAuthentication(this) }

    /**
     * Reaches authentication only inside the lambda. Creating the provider does not build
     * TokenAuthentication, and each request asks it for a token again.
     */
    private val authTokenProvider = AuthTokenProvider { authentication.getToken() }

    private val analytics by lazy { AnalyticsReporter(this) }

    /**
     * Created eagerly and returned both as the ProviderHub and as the ChatSubscriptionController,
     * so both share one hub.
     */
    private val providerHub = ProviderHub()

    /**
     * A HandlerThread named messenger, started on first request. Every looper() call returns that
     * thread's looper.
     */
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

    fun deviceIdProvider(): DeviceInfoProvider = deviceIdProvider

    fun sharedPreferences(): SharedPreferences = preferences

    fun preferences(): SharedPreferences = preferences

    /** The push token is kept with the chat's other preferences. */
    fun pushTokenStorage(): SharedPreferences = preferences

    fun okHttpClient(): OkHttpClient = okHttpClient

    fun requestBuilderProvider(): RequestBuilderProvider = requestBuilderProvider

    fun anonymousAuthClient(): AnonymousAuthClient = anonymousAuthClient

    fun tokenRequestSender(): TokenRequestSender = tokenRequestSender

    fun pushTokenManager(): PushTokenManager = pushTokenManager

    fun chatSubscriptionController(): ChatSubscriptionController = providerHub

    fun providerHub(): ProviderHub = providerHub

    fun looper(): Looper = looper
}
