package com.yandex.calendar.pushNotifications

import android.app.Application
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.messaging.RemoteMessage
import app.di5.SdkInitializer
import app.network2.AppState
import com.yandex.calendar.app.AndroidApp
import com.yandex.calendar.app.stopAppGraph
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@Config(application = AndroidApp::class)
// Its own sandbox, as the start's tests: the app's process-wide state stays out of the other tests.
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppPushTest {

    @After
    fun stopGraph() = stopAppGraph()

    // A calendar push reaches the manifest's messaging service, whose dispatcher finds the
    // app's push receiver in the SDK's graph; it posts a notification whose tap opens the event link.
    @Test
    fun calendarPushPostsNotificationThatOpensTheEventLink() {
        val context = ApplicationProvider.getApplicationContext<Application>()
        val url = "https://calendar.example/event?event_id=7"
        val data = mapOf(
            "service" to "calendar",
            "notification" to """{"title":"Standup","description":"In 10 minutes","data":{"targetUid":42,"url":"$url"}}""",
        )
        Robolectric.setupService(FirebasePushMessagingService::class.java)
            .onMessageReceived(RemoteMessage.Builder("calendar@fcm").setData(data).build())

        val notifications = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val posted = shadowOf(notifications).getNotification("42_calendar_$url", 0)
        assertEquals("Standup", shadowOf(posted).contentTitle.toString())
        assertEquals("com.yandex.calendar.app.events", posted.channelId)
        val tap = shadowOf(posted.contentIntent).savedIntent
        assertEquals(Intent.ACTION_VIEW, tap.action)
        assertEquals(url, tap.dataString)
    }

    // A new push token reaches the manifest's messaging service; the dispatcher hands it
    // to the app's push receiver, which puts it where the SDK's push token manager subscribes the
    // signed-in account from (the subscription request itself: PushSubscriptionManagerTest).
    @Test
    fun newTokenReachesTheSdksPushTokenManager() {
        Robolectric.setupService(FirebasePushMessagingService::class.java).onNewToken("fcm-token-1")
        assertEquals("fcm-token-1", SdkInitializer.getInstance().koin.get<AppState>().errorState.value)
    }
}
