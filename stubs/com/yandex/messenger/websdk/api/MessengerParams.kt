/* Stand-in for the Messenger web SDK's MessengerParams (the maker's SDK, not served): what a chat
 * is opened with (service, workspace, user, environment, language and the widget's switches). The
 * app builds it with twenty positional arguments; the chat code reads them back through the short
 * getters below. Only what the app's chat code calls. */
package com.yandex.messenger.websdk.api

import java.util.Locale

class MessengerParams(
    val serviceId: String,
    private val originServiceId: Long,
    private val workspaceId: String,
    private val userId: String,
    val environment: MessengerEnvironment,
    private val locale: Locale?,
    private val persistToken: Boolean,
    private val persistHistory: Boolean,
    private val loggingEnabled: Boolean,
    private val disableDisplayRestriction: Boolean,
    private val themeParams: MessengerThemeParams?,
    private val disableStickers: Boolean,
    private val chatListEnabled: Boolean,
    private val navigationEnabled: Boolean,
    private val importantMessages: Boolean,
    private val voiceEnabled: Boolean,
    private val debugMenuEnabled: Boolean,
    private val debugConfiguration: DebugConfiguration?,
    private val widgetConfig: String?,
    private val applicationId: String?,
) {
    /** Keep the auth token across restarts. */
    fun a(): Boolean = persistToken

    /** Keep the chat history on disk. */
    fun b(): Boolean = persistHistory

    /** Log the widget's scripts. */
    fun d(): Boolean = loggingEnabled

    fun e(): Boolean = disableDisplayRestriction

    fun f(): Boolean = disableStickers

    /** The chat list may be opened. */
    fun g(): Boolean = chatListEnabled

    /** The widget shows its navigation, header and chat list. */
    fun h(): Boolean = navigationEnabled

    fun i(): Boolean = importantMessages

    fun j(): MessengerEnvironment = environment

    /** Language of the widget; null leaves it to the page. */
    fun k(): Locale? = locale

    fun l(): Long = originServiceId

    fun n(): MessengerThemeParams? = themeParams

    fun q(): Boolean = voiceEnabled

    fun s(): String = workspaceId

    /** Application id sent with the push token; the service id when none is given. */
    fun t(): String = applicationId ?: serviceId
}
