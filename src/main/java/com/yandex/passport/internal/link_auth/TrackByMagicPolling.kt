/*
 * Pairs a deferred requester for the get-track-from-magic API method with the coroutine
 * dispatcher, which AuthByQrLinkProvider supplies as Dispatchers.IO.
 */
package com.yandex.passport.internal.link_auth

import com.yandex.passport.internal.methods.ApiMethod
import com.yandex.passport.internal.methods.requester.DeferredRequester
import kotlinx.coroutines.CoroutineDispatcher

internal class TrackByMagicPolling(private val getTrackFromMagicMethodRequester: DeferredRequester<ApiMethod.GetTrackFromMagicMethod>,
                                                    private val dispatcher: CoroutineDispatcher)
