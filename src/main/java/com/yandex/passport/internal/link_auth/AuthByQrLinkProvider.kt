/*
 * Builds and caches the link-auth dependency set. getInstance returns the cached
 * LinkAuthDependencies while it is still reachable. Otherwise it builds a new set around the given
 * dispatcher and caches it weakly.
 */
package com.yandex.passport.internal.link_auth

import com.yandex.passport.internal.methods.requester.DeferredRequester
import com.yandex.passport.internal.methods.requester.FallbackRequester
import com.yandex.passport.internal.methods.requester.MethodRequestDispatcher
import com.yandex.passport.internal.methods.ApiMethod
import kotlinx.coroutines.Dispatchers
import util.weak.PropertyDelegates
import kotlin.properties.ReadWriteProperty

internal object AuthByQrLinkProvider {
    /**
     * The cached instance is held weakly (PropertyDelegates.weak) and starts as null.
     */
    private val cachedRefDelegate: ReadWriteProperty<Any?, LinkAuthDependencies?> = PropertyDelegates.weak(null)
    private var cachedRef by cachedRefDelegate

    fun getInstance(methodRequestDispatcher: MethodRequestDispatcher): LinkAuthDependencies {
        // While a cached instance exists, the dispatcher passed in is not used, so a call with a
        // different dispatcher still gets the old instance.
        return cachedRef ?: run {
            val result = LinkAuthDependencies(
                    TrackByMagicPolling(DeferredRequester<ApiMethod.GetTrackFromMagicMethod>(methodRequestDispatcher),
                            Dispatchers.IO),
                    FallbackRequester<ApiMethod.AuthByQrLinkMethod>(methodRequestDispatcher)
            )
            cachedRef = result
            result
        }
    }
}
