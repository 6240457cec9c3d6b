/*
 * Carries a chat request with its starting URL and a mutable current URL.
 */
package mibevel

import com.yandex.messenger.websdk.api.ChatRequest

internal class ChatShowInfo(
    val chatRequest: ChatRequest,
    val startUrl: String?,
    var currentUrl: String?,
) : ShowInfo()
