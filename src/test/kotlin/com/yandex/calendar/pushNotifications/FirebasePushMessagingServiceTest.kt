package com.yandex.calendar.pushNotifications

import android.app.Application
import android.app.NotificationManager
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.localization.LocalizedName
import app.localization.MonthSymbols
import app.sync2.BackgroundSyncHandler
import calendar.eventsync.EventSessionUpdatesService
import di.DiContainer
import di.PushQualifier
import handlers.EmailProvider
import hooks.ValueSetter
import kotlinx.coroutines.flow.MutableStateFlow
import messaging.PushSender
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.qualifier.named
import org.koin.dsl.koinApplication
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import pushnotifications.NotificationPresenter
import pushnotifications.PushMessageReceiver

@RunWith(RobolectricTestRunner::class)
class FirebasePushMessagingServiceTest {

    private val context = ApplicationProvider.getApplicationContext<Application>()
    private val tokens = mutableListOf<String>()
    private var syncStarts = 0
    private val backgroundSyncEnabled = MutableStateFlow(true)

    /** Names each key by its section and key, as an untranslated table would. */
    private val translations = object : MonthSymbols {
        override fun getSymbol(month: LocalizedName) = "${month.displayName}:${month.key}"
        override fun getSymbolAt(month: LocalizedName, index: Int) = getSymbol(month)
        override fun getMonthsGenitive(abbreviated: Boolean) = emptyList<String>()
        override fun getMonthsStandalone(): List<*> = emptyList<String>()
        override fun getMonthsAbbreviation(isStandAlone: Boolean): List<*> = emptyList<String>()
        override fun getMonthsFull() = emptyList<String>()
        override fun getMonthsNarrow() = emptyList<String>()
    }

    @Before
    fun setUp() {
        val syncHandler = object : BackgroundSyncHandler(
            object : EventSessionUpdatesService {
                override fun start() = Unit
                override suspend fun manualSync() = Unit
            },
            MutableStateFlow(false),
        ) {
            override fun start() {
                syncStarts++
            }
        }
        val receiver = PushMessageReceiver(
            pushTokenHandler = ValueSetter { tokens += it },
            backgroundSyncHandler = syncHandler,
            notificationDelegate = NotificationPresenter(
                context,
                EmailProvider { uid -> if (uid == 42L) "ann@example.com" else null },
                translations,
            ),
            isBackgroundSyncEnabled = backgroundSyncEnabled,
        )
        DiContainer.koinApplication = koinApplication {
            modules(module { single<PushSender>(named(PushQualifier.Fcm.key)) { receiver } })
        }
    }

    private val notificationManager
        get() = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    @Test
    fun receiverRules() {
        // The dispatcher keeps the sender it first looked up for the whole process, so these
        // rules are checked on the receiver the dispatcher hands messages and tokens to.
        val receiver = DiContainer.koinApplication.koin.get<PushSender>(named(PushQualifier.Fcm.key))

        assertEquals(false, receiver.handle(mapOf("service" to "mail", "notification" to "{}")))
        assertEquals(false, receiver.handle(mapOf("service" to "calendar")))
        // A calendar push whose notification lacks its fields is not handled, and nothing crashes.
        assertEquals(false, receiver.handle(mapOf("service" to "calendar", "notification" to "{}")))

        // A silent push starts the background sync and posts nothing.
        assertEquals(true, receiver.handle(mapOf("xiva" to "1", "connectionId" to "c1")))
        assertEquals(1, syncStarts)
        // One key more and it is an ordinary push, here of no service.
        assertEquals(false, receiver.handle(mapOf("xiva" to "1", "connectionId" to "c1", "x" to "y")))
        // With background sync off, the silent push is not handled at all.
        backgroundSyncEnabled.value = false
        assertEquals(false, receiver.handle(mapOf("xiva" to "1", "connectionId" to "c1")))
        assertEquals(1, syncStarts)
        assertEquals(0, shadowOf(notificationManager).allNotifications.size)

        receiver.sendToken("fcm-token-1")
        receiver.sendToken(null)
        assertEquals(listOf("fcm-token-1"), tokens)
    }
}
