/*
 * Records elapsed-time stamps for the stages of loading a web chat in three holders (page, web
 * view, chat) and turns one complete run into a single analytics event. The start callbacks create
 * the holders and the later callbacks fill them in. Showing or hiding the web view, or finishing
 * the chat, triggers reportIfComplete. That method sends a success or failure event and then
 * clears all three holders. Each public method first calls assertMainThread, and the holders are
 * read and written with no synchronization.
 */
package app.chat

import android.os.SystemClock
import app.chat.ThreadAssertions.assertMainThread
import app.chat.ThreadAssertions.fail

class ChatLoadTimings(private val analytics: AnalyticsReporter) {
    /**
     * Null until onPageLoadStarted. While it is null, the other page callbacks write through a
     * safe call and so do nothing.
     */
    private var pageMoments: PageMoments? = null
    private var uiMoments: UiMoments? = null
    private var chatMoments: ChatMoments? = null

    /**
     * SystemClock.elapsedRealtime counts from boot and keeps running during deep sleep, so
     * differences between stamps are not affected by wall-clock changes.
     */
    private class Clock {
        val now: Long
            get() = SystemClock.elapsedRealtime()
    }

    /**
     * Only pageLoadStarted is fixed, and it is taken from the shared clock when the instance is
     * built. The other stamps stay null until their callbacks fire.
     */
    private data class PageMoments(
        val pageLoadStarted: Long = clock.now,
        var pageLoadFinished: Long? = null,
        var pageLoadCompletelyFinished: Long? = null,
        var authSucceeded: Long? = null,
        var pageReadyForChat: Long? = null,
        var loaderHidden: Long? = null,
        var preloaded: Long? = null
    )

    /**
     * A new instance is created on every onWebViewShown, so showing the view again discards any
     * earlier hidden time.
     */
    private data class UiMoments(
        val webViewShown: Long = clock.now,
        var webViewHidden: Long? = null
    )

    private data class ChatMoments(
        val chatLoadStarted: Long = clock.now,
        var chatLoadFinished: Long? = null
    )

    private fun clearMoments() {
        pageMoments = null
        uiMoments = null
        chatMoments = null
    }

    /**
     * Sends the success event only when page finish, auth, ready-for-chat, loader-hidden and chat
     * finish are all set. Otherwise fail gets the first missing one, checked in that order. Plain
     * fields are offsets from the web-view-shown stamp, clamped at zero. The "real_" fields are
     * offsets from page start (real_chat_loaded from chat start) and are not clamped. For example,
     * page start 500, page finish 800 and shown 1000 give page_loaded 0 and real_page_loaded 300.
     */
    private fun reportChatLoad(page: PageMoments, chat: ChatMoments, ui: UiMoments) {
        val started = page.pageLoadStarted
        val finished = page.pageLoadFinished
        if (finished != null) {
            val pageLoaded = finished
            val completelyFinished = page.pageLoadCompletelyFinished
            // A missing completely-finished stamp is replaced by the current time, so it never
            // blocks the report.
            val staticLoaded = completelyFinished ?: clock.now
            val authSucceededAt = page.authSucceeded
            if (authSucceededAt != null) {
                val authSucceeded = authSucceededAt
                val readyForChatAt = page.pageReadyForChat
                if (readyForChatAt != null) {
                    val readyForChat = readyForChatAt
                    val loaderHiddenAt = page.loaderHidden
                    if (loaderHiddenAt != null) {
                        val loaderHidden = loaderHiddenAt
                        val webViewShown = ui.webViewShown
                        val chatStarted = chat.chatLoadStarted
                        val chatFinished = chat.chatLoadFinished
                        if (chatFinished != null) {
                            val chatLoaded = chatFinished
                            val preloaded = page.preloaded
                            // For example, preloaded at 200 and shown at 1000 gives 800. The value
                            // is 0 when there was no preload.
                            val backgroundTime = if (preloaded != null) webViewShown - preloaded else 0L
                            analytics.logEvent("wm_chat_load_timings", mapOf("preloaded" to (preloaded != null), "background_time" to backgroundTime, "page_loaded" to (pageLoaded - webViewShown).coerceAtLeast(0L), "loader_hidden" to (loaderHidden - webViewShown).coerceAtLeast(0L), "auth_succeeded" to (authSucceeded - webViewShown).coerceAtLeast(0L), "static_loaded" to (staticLoaded - webViewShown).coerceAtLeast(0L), "ready_for_chat" to (readyForChat - webViewShown).coerceAtLeast(0L), "chat_started" to (chatStarted - webViewShown).coerceAtLeast(0L), "chat_loaded" to (chatLoaded - webViewShown).coerceAtLeast(0L), "real_page_loaded" to (pageLoaded - started), "real_loader_hidden" to (loaderHidden - started), "real_auth_succeeded" to (authSucceeded - started), "real_static_loaded" to (staticLoaded - started), "real_ready_for_chat" to (readyForChat - started), "real_chat_loaded" to (chatLoaded - chatStarted)))
                        } else {
                            fail("chat not finished")
                        }
                    } else {
                        fail("web failed to init")
                    }
                } else {
                    fail("web not completely loaded")
                }
            } else {
                fail("auth not succeeded")
            }
        } else {
            fail("page not finished")
        }
    }

    /**
     * For example, shown at 1000 and hidden at 4000 gives a foreground_time of 3000.
     */
    private fun reportChatLoadFailed(page: PageMoments, ui: UiMoments) {
        val shown = ui.webViewShown
        val hiddenAt = ui.webViewHidden
        if (hiddenAt != null) {
            val hidden = hiddenAt
            val preloaded = page.preloaded
            analytics.logEvent("wm_chat_load_failed", mapOf("preloaded" to (preloaded != null), "background_time" to if (preloaded != null) shown - preloaded else 0L, "foreground_time" to hidden - shown))
        } else {
            fail("Not hidden")
        }
    }

    /**
     * Waits until both page and web-view holders exist. A finished chat gives a success event. An
     * unfinished chat, or one that never started, gives a failure event once the view has been
     * hidden. The holders are then cleared, so each run is reported at most once. Both conditions
     * test the same local chat reference, so at most one branch runs.
     */
    private fun reportIfComplete() {
        val page = pageMoments
        if (page != null) {
            val ui = uiMoments
            if (ui != null) {
                val chat = chatMoments
                if (chat?.chatLoadFinished != null) {
                    reportChatLoad(page, chat, ui)
                    clearMoments()
                }
                if (chat?.chatLoadFinished == null && ui.webViewHidden != null) {
                    reportChatLoadFailed(page, ui)
                    clearMoments()
                }
            }
        }
    }

    /**
     * Starts a new run and drops any earlier page stamps that were never reported.
     */
    fun onPageLoadStarted() {
        assertMainThread()
        pageMoments = PageMoments()
    }

    fun onPageLoadFinished() {
        assertMainThread()
        pageMoments?.pageLoadFinished = clock.now
    }

    fun onPageLoadCompletelyFinished() {
        assertMainThread()
        pageMoments?.pageLoadCompletelyFinished = clock.now
    }

    fun onPageReadyForChat() {
        assertMainThread()
        pageMoments?.pageReadyForChat = clock.now
    }

    fun onAuthSucceeded() {
        assertMainThread()
        pageMoments?.authSucceeded = clock.now
    }

    fun onLoaderHidden() {
        assertMainThread()
        pageMoments?.loaderHidden = clock.now
    }

    fun onPreloaded() {
        assertMainThread()
        pageMoments?.preloaded = clock.now
    }

    /**
     * Checks right away, so a chat that finished before the view was shown is reported at this
     * point.
     */
    fun onWebViewShown() {
        assertMainThread()
        uiMoments = UiMoments()
        reportIfComplete()
    }

    fun onWebViewHidden() {
        assertMainThread()
        uiMoments?.webViewHidden = clock.now
        reportIfComplete()
    }

    /**
     * Replacing the holder drops any earlier finish stamp, so only the latest chat load counts.
     */
    fun onChatLoadStarted() {
        assertMainThread()
        chatMoments = ChatMoments()
    }

    fun onChatLoadFinished() {
        assertMainThread()
        chatMoments?.chatLoadFinished = clock.now
        reportIfComplete()
    }

    companion object {
        private val clock = Clock()
    }
}
