/*
 * The session side of a sloth screen: SlothJsApi sends each message the page posts through
 * resolveUrl and returns the answer to the page, while WebViewModule's client asks parseUrl about
 * each address.
 */
package com.yandex.passport.sloth.ui

import com.yandex.passport.sloth.SlothEvent
import com.yandex.passport.sloth.SlothEvent2
import com.yandex.passport.sloth.data.SlothVariant
import com.yandex.passport.sloth.url.UrlAction
import kotlinx.coroutines.flow.Flow

/**
 * parseUrl and transformUrl return directly; resolveUrl and handleResult suspend.
 */
internal interface SlothViewModel {
    val eventFlow: Flow<String>

    val events: Flow<SlothEvent>

    val stateFlow: Flow<UiState>

    val themeState: SlothVariant

    fun handleEvent(event: SlothEvent2)

    suspend fun handleResult(slothResult: SlothResult)

    fun isLoading(): Boolean

    /**
     * Called from shouldOverrideUrlLoading, so it must answer without suspending.
     */
    fun parseUrl(url: String): UrlAction

    suspend fun resolveUrl(url: String): String

    fun transformUrl(url: String): String?
}
