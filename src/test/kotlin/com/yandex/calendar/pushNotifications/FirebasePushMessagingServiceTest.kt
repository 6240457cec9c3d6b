package com.yandex.calendar.pushNotifications

import android.app.Application
import android.app.NotificationManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.test.core.app.ApplicationProvider
import app.localization.LocalizedName
import app.localization.MonthSymbols
import app.sync2.BackgroundSyncHandler
import calendar.eventsync.EventSessionUpdatesService
import com.google.firebase.messaging.RemoteMessage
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
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import pushnotifications.EXTRA_TARGET_UID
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
        // The launcher activity that a notification's tap opens.
        val launcher = ComponentName(context.packageName, "com.yandex.calendar.app.AppActivity")
        shadowOf(context.packageManager).addActivityIfNotPresent(launcher)
        shadowOf(context.packageManager).addIntentFilterForActivity(
            launcher,
            IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) },
        )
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

    private fun deliver(data: Map<String, String>) {
        val service = Robolectric.setupService(FirebasePushMessagingService::class.java)
        service.onMessageReceived(RemoteMessage.Builder("calendar@fcm").setData(data).build())
    }

    private val notificationManager
        get() = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    @Test
    fun calendarPushPostsNotificationThatOpensTheEventLink() {
        val url = "https://calendar.example/event?event_id=7"
        deliver(
            mapOf(
                "service" to "calendar",
                "notification" to """{"title":"Standup","description":"In 10 minutes",""" +
                    """"data":{"targetUid":42,"url":"$url"}}""",
            ),
        )

        val posted = shadowOf(notificationManager).getNotification("42_calendar_$url", 0)
        assertEquals("Standup", shadowOf(posted).contentTitle.toString())
        assertEquals("In 10 minutes", shadowOf(posted).contentText.toString())
        assertEquals("com.yandex.calendar.app.events", posted.channelId)
        assertEquals(
            "notifications:EventNotificationsChannel",
            notificationManager.getNotificationChannel("com.yandex.calendar.app.events").name,
        )
        val tap = shadowOf(posted.contentIntent).savedIntent
        assertEquals(Intent.ACTION_VIEW, tap.action)
        assertEquals(url, tap.dataString)
        assertEquals(42L, tap.getLongExtra(EXTRA_TARGET_UID, 0))
    }

    @Test
    fun receiverRules() {
        // The dispatcher keeps the sender it first looked up for the whole process, so these
        // rules are checked on the receiver the dispatcher hands messages and tokens to.
        val receiver = DiContainer.koinApplication.koin.get<PushSender>(named(PushQualifier.Fcm.key))

        assertEquals(false, receiver.handle(mapOf("service" to "mail", "notification" to "{}")))
        assertEquals(false, receiver.handle(mapOf("service" to "calendar")))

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
