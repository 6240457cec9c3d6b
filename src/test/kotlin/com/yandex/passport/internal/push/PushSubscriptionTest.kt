/*
 * Tests push subscription against a local server. graph.pushRegistrar asks a RequestExecutor for a
 * token on each platform held in IPCPropertiesHolder, subscribes the stored accounts at the server
 * with it, and records the subscriptions in graph.pushSubscriber. The first test runs the whole
 * chain of PushSubscriptionPerformer, PushSubscriptionManager, PushRegistrationDispatcher and
 * PushSubscriptionUpdater. Because that chain finishes asynchronously, the test polls the server
 * until the subscriptions arrive. The other tests call onPushToken(null) directly, so the token
 * comes from the host executor. Accounts are written straight into the database with store.
 */
package com.yandex.passport.internal.push

import android.app.Application
import android.os.Handler
import android.os.Looper
import android.os.Messenger
import androidx.test.core.app.ApplicationProvider
import com.yandex.passport.api.PushPlatform
import com.yandex.passport.common.permission.PermissionManager
import com.yandex.passport.internal.AccountRow
import com.yandex.passport.internal.Environment
import com.yandex.passport.internal.TestAccountsGraph
import com.yandex.passport.internal.entities.Uid
import com.yandex.passport.internal.methods.ApiMethod
import com.yandex.passport.internal.methods.performer.PushSubscriptionPerformer
import com.yandex.passport.internal.provider.communication.CommunicationState
import com.yandex.passport.internal.provider.communication.IPCPropertiesHolder
import com.yandex.passport.internal.provider.communication.PassportClient
import com.yandex.passport.internal.provider.communication.PassportRequestsProcessor
import com.yandex.passport.internal.provider.communication.RequestExecutor
import dagger.Lazy
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.passportbackend.PassportBackendServer

/**
 * Push subscription: the accounts are subscribed at the backend with the application's
 * push token, through the subscription manager the subscription updater calls.
 */
@RunWith(RobolectricTestRunner::class)
class PushSubscriptionTest {

    private val context: Application = ApplicationProvider.getApplicationContext()
    private val graph = TestAccountsGraph(context)
    private val backend = PassportBackendServer.start()
    private val subscriber = graph.pushSubscriber(backend.baseUrl)
    /**
     * The host executor returns this value for every platform it is asked about.
     */
    private var hostToken: String? = "host-token"
    private val host = object : RequestExecutor {
        override suspend fun execute(platform: PushPlatform): Any? = hostToken
    }
    /**
     * This FCM-only registrar is shared by the first two tests; the platform test builds its own.
     */
    private val registrar = graph.pushRegistrar(
        subscriber, host, IPCPropertiesHolder().apply { update(listOf(PushPlatform.FCM)) },
    )

    @After
    fun close() {
        graph.database.close()
        backend.close()
    }

    /** A new push token handed to the library subscribes each stored account with it. */
    @Test
    fun newPushTokenSubscribesTheAccounts() {
        val first = store(backend.addAccount("calendar.user"))
        val second = store(backend.addAccount("calendar.other"))
        val performer = PushSubscriptionPerformer(
            PushSubscriptionManager(
                context, graph.properties, PermissionManager(context), graph.flags,
                PushRegistrationDispatcher(
                    context, graph.scopes, graph.dispatchers,
                    PushSubscriptionUpdater(graph.dispatchers, graph.preferences, Lazy { registrar }),
                ),
            )
        )

        // The token passed here, not the host's, is expected at the server.
        performer.perform(ApiMethod.OnNewPushTokenMethod(PushPlatform.FCM, "push-token-1"))

        // The test polls for up to 30 seconds, idling the main looper every 20 ms, until the
        // second account has a token, since the subscription completes asynchronously.
        val deadline = System.currentTimeMillis() + 30_000
        while (backend.pushTokenOf(second.value) == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertEquals("push-token-1", backend.pushTokenOf(first.value))
        assertEquals("push-token-1", backend.pushTokenOf(second.value))
    }

    /**
     * An account already subscribed with the host's token is not sent again; one whose pushes are
     * turned off, or that is gone from the device, is unsubscribed.
     */
    @Test
    fun subscriptionsFollowTheAccounts() {
        val kept = store(backend.addAccount("calendar.user"))
        val turnedOff = store(backend.addAccount("calendar.quiet"))
        val removed = store(backend.addAccount("calendar.gone"))

        // The second call with the same token must send nothing new: three subscribe requests for
        // three accounts means the repeated call sent none.
        runBlocking { registrar.onPushToken(null) }
        runBlocking { registrar.onPushToken(null) }
        assertEquals(3, backend.received.count { it.path.startsWith("/1/bundle/push/subscribe") })

        // One account has its pushes turned off and another is deleted from the device, so the
        // next sync must unsubscribe both.
        subscriber.setSubscribed(turnedOff, false)
        graph.database.deleteUid(removed)
        runBlocking { registrar.onPushToken(null) }

        assertTrue(backend.isSubscribed(kept.value))
        assertFalse(backend.isSubscribed(turnedOff.value))
        assertFalse(backend.isSubscribed(removed.value))
        // The subscriber's own record must also end up holding only the kept account.
        assertEquals(listOf(kept), subscriber.subscribedUids())
    }

    /** An account whose pushes are turned off is unsubscribed on each platform the host receives pushes through. */
    @Test
    fun turnedOffAccountIsUnsubscribedOnEachPlatform() {
        val quiet = store(backend.addAccount("calendar.quiet"))
        val bothPlatforms = graph.pushRegistrar(
            subscriber, host, IPCPropertiesHolder().apply { update(listOf(PushPlatform.FCM, PushPlatform.HMS)) },
        )
        // The first sync subscribes the account on both platforms, giving the later sync a
        // subscription to undo on each.
        runBlocking { bothPlatforms.onPushToken(null) }

        subscriber.setSubscribed(quiet, false)
        runBlocking { bothPlatforms.onPushToken(null) }

        val unsubscribes = backend.received.filter { it.path.startsWith("/1/bundle/push/unsubscribe") }
        // One unsubscribe request is expected per platform, in the order the platforms were
        // listed, told apart by the push_platform query parameter.
        assertEquals(listOf("FCM", "HMS"), unsubscribes.map { it.query["push_platform"] })
    }

    /** A host that never answers the token request gives no token: nothing is subscribed, and the sync ends. */
    @Test
    fun silentHostGivesNoToken() {
        val account = store(backend.addAccount("calendar.user"))
        val platforms = IPCPropertiesHolder().apply { update(listOf(PushPlatform.FCM)) }
        // The handler returns true for every message it gets and never replies, so the host never
        // answers the token request.
        val silentHost = CommunicationState().apply { hostMessenger = Messenger(Handler(Looper.getMainLooper()) { true }) }
        val registrar = graph.pushRegistrar(subscriber, PassportClient(PassportRequestsProcessor(context, silentHost), platforms), platforms)

        // withTimeout fails the test if the sync hangs instead of ending once no token arrives.
        runBlocking { withTimeout(30_000) { registrar.onPushToken(null) } }

        assertNull(backend.pushTokenOf(account.value))
    }

    /**
     * Writes an account row straight into the database with a minimal user-info JSON and returns
     * its PRODUCTION uid, so the registrar finds the account without any sign-in.
     */
    private fun store(account: PassportBackendServer.Account): Uid {
        val uid = Uid.create(Environment.PRODUCTION, account.uid)
        val userInfo = """{"uid":${account.uid},"display_name":"${account.login}","primary_alias_type":1}"""
        graph.database.putAccountRow(AccountRow(account.login, account.masterToken, uid.toSerialized(), userInfo, null, null, null, null, null))
        return uid
    }
}
