package com.yandex.calendar.app

import android.app.Application
import android.content.Context
import api.query.AccountEnv
import app.account.PassportSdk
import app.di.AccountData
import app.di.AccountStore
import com.yandex.passport.api.Passport
import com.yandex.passport.common.account.MasterToken
import com.yandex.passport.common.time.Duration
import com.yandex.passport.internal.Environment
import com.yandex.passport.internal.ModernAccount
import com.yandex.passport.internal.analytics.AnalyticsEvents
import com.yandex.passport.internal.di.PassportDi
import com.yandex.passport.internal.entities.UserInfo
import com.yandex.passport.internal.methods.requester.MethodRequestDispatcher
import com.yandex.passport.internal.provider.InternalProvider
import com.yandex.passport.internal.stash.Stash
import java.io.IOException
import java.net.InetAddress
import java.net.Proxy
import java.net.ProxySelector
import java.net.ServerSocket
import java.net.SocketAddress
import java.net.URI
import java.util.Collections
import kotlin.concurrent.thread
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Interceptor
import org.robolectric.Robolectric
import org.robolectric.util.ReflectionHelpers
import standin.calendarapi.CalendarApiServer
import standin.passportbackend.PassportBackendServer

/**
 * The program's start as a relaunch finds it, with an account signed in: the stand-ins started
 * (the calendar API, whose user config turns mobile observability on, and the account library's
 * backend), the account stored in the account library (configured as the app configures it, its
 * requests sent to the backend stand-in) and in the app's own account store; then AndroidApp
 * starts on this application's context. Every request for a host off this machine goes to
 * [RefusingProxy] (the JVM's own again once the test hands it back).
 */
class SignedInStart : Application() {
    override fun onCreate() {
        super.onCreate()
        RefusingProxy.previous = ProxySelector.getDefault()
        ProxySelector.setDefault(RefusingProxy)
        CalendarApiServer.start().store.features["enableMobileObservabilityAndroid"] = 1
        val backend = PassportBackendServer.start()
        PassportSdk.getClient(this)
        Passport.properties!!.okHttpBuilder.addInterceptor(Interceptor { chain ->
            val target = backend.baseUrl.toHttpUrl()
            chain.proceed(chain.request().newBuilder().url(chain.request().url.newBuilder().scheme(target.scheme).host(target.host).port(target.port).build()).build())
        })
        Robolectric.buildContentProvider(InternalProvider::class.java).create(MethodRequestDispatcher.authority(packageName))
        val ann = backend.addAccount("ann")
        PassportDi.getPassportProcessGlobalComponent().accountsSaver.save(
            ModernAccount.create(
                Environment.PRODUCTION, MasterToken.fromString(ann.masterToken),
                UserInfo.fromBody("""{"uid":${ann.uid},"display_name":"Ann","primary_alias_type":1}""", Duration(0)), Stash.create(), null,
            ),
            AnalyticsEvents.Event("start.test"),
        )
        AccountStore(this).run {
            addAccount(AccountData(ann.uid, AccountEnv.PROD))
            setCurrentAccount(AccountData(ann.uid, AccountEnv.PROD))
        }
        val app = AndroidApp()
        ReflectionHelpers.callInstanceMethod<Any?>(Application::class.java, app, "attach", ReflectionHelpers.ClassParameter.from(Context::class.java, baseContext))
        app.onCreate()
    }

    /** A proxy on the loopback interface that keeps the first line of each request it is sent and refuses it. */
    object RefusingProxy : ProxySelector() {
        val asked: MutableList<String> = Collections.synchronizedList(mutableListOf())
        var previous: ProxySelector? = null
        private val socket = ServerSocket(0, 50, InetAddress.getLoopbackAddress())

        init {
            thread(isDaemon = true) {
                while (true) {
                    socket.accept().use { client ->
                        client.getInputStream().bufferedReader().readLine()?.let { asked += it }
                        client.getOutputStream().write("HTTP/1.1 403 Forbidden\r\nContent-Length: 0\r\nConnection: close\r\n\r\n".toByteArray())
                    }
                }
            }
        }

        override fun select(uri: URI): List<Proxy> =
            if (uri.host == "127.0.0.1" || uri.host == "localhost") listOf(Proxy.NO_PROXY)
            else listOf(Proxy(Proxy.Type.HTTP, socket.localSocketAddress))

        override fun connectFailed(uri: URI?, sa: SocketAddress?, ioe: IOException?) = Unit
    }
}

/**
 * Stops the app's graph after a test. The SDK's container outlives it (one a sandbox) and keeps the
 * first app's analytics, whose adapter reads its config from that graph on its first event: it
 * reads it here, while the graph is open.
 */
fun stopAppGraph() {
    org.koin.core.context.GlobalContext.getOrNull()?.getOrNull<app.analytics.Analytics>()?.reportEvent("test_graph_stops", null)
    org.koin.core.context.stopKoin()
}
