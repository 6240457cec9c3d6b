package messenger.sdk

import android.os.Bundle
import app.time.period.Instant2
import com.yandex.messenger.websdk.api.ChatRequest
import logging.LogDispatcher
import logging.LogLevel2
import logging.LogSink
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The messenger web SDK's public API as the support chat uses it. A chat request kept in
 * the fragment's saved state comes back as the same request; the analytics the app hands the SDK
 * (MessengerAnalyticsFactoryImpl) write the SDK's events and errors to the app's log.
 */
@RunWith(RobolectricTestRunner::class)
class MessengerWebSdkTest {

    @Test
    fun chatRequestsComeBackFromSavedStateAndKeepTheirKeys() {
        for (request in listOf(ChatRequest.ChatIdRequest("c-1"), ChatRequest.InviteHashRequest("h-1"), ChatRequest.BotChatRequest("b-1"))) {
            val state = Bundle()
            request.saveState(state)
            assertEquals(request, ChatRequest.fromState(state))
        }
        assertEquals(mapOf("guid" to "b-1"), ChatRequest.BotChatRequest("b-1").toParams())
        assertNull(ChatRequest.fromState(Bundle()))
    }

    @Test
    fun appsAnalyticsWriteTheSdksEventsToTheLog() {
        val lines = mutableListOf<String>()
        LogDispatcher.plant(object : LogSink {
            override val tags = LogLevel2.entries.toSet()
            override fun log(level: LogLevel2, tag: String?, throwable: Throwable?, message: String?, timestamp: Instant2) {
                if (tag == "messenger_web_sdk") lines += "$level $message ${throwable?.message}"
            }
        })
        val analytics = MessengerAnalyticsFactoryImpl().createAnalytics("key")
        analytics.logEvent("wm_show_chat", mapOf("chatId" to "c-1"))
        analytics.logError("page failed", IllegalStateException("offline"))

        assertEquals(listOf("DEBUG wm_show_chat: (chatId, c-1) null", "ERROR page failed offline"), lines)
    }
}
