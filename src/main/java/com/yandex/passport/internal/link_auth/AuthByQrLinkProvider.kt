package com.yandex.passport.internal.link_auth

import com.yandex.passport.internal.methods.requester.DeferredRequester
import com.yandex.passport.internal.methods.requester.FallbackRequester
import com.yandex.passport.internal.methods.requester.MethodRequestDispatcher
import delegates.ReferenceDelegates
import kotlinx.coroutines.Dispatchers
import kotlin.properties.ReadWriteProperty

object AuthByQrLinkProvider {
    /**
     * The cached instance is held through ReferenceDelegates.reference and starts as null.
     */
    private val cachedRefDelegate: ReadWriteProperty<Any?, LinkAuthDependencies?> = ReferenceDelegates.reference(null)
    private var cachedRef by cachedRefDelegate

    /**
     * Returns the cached instance while it is present. methodRequestDispatcher is used only when a
     * new instance is built.
     */
    fun getInstance(methodRequestDispatcher: MethodRequestDispatcher): LinkAuthDependencies {
        return cachedRef ?: run {
            val result = LinkAuthDependencies(
                    TrackByMagicPolling(DeferredRequester(methodRequestDispatcher),
                            Dispatchers.IO),
                    FallbackRequester(methodRequestDispatcher)
            )
            cachedRef = result
            result
        }
    }
}
