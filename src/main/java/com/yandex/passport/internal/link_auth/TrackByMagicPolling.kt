package com.yandex.passport.internal.link_auth

import com.yandex.passport.internal.methods.requester.DeferredRequester
import kotlinx.coroutines.CoroutineDispatcher

/**
 * AuthByQrLinkProvider supplies Dispatchers.IO here, paired with a DeferredRequester.
 */
class TrackByMagicPolling(private val getTrackFromMagicMethodRequester: DeferredRequester,
                                                    private val dispatcher: CoroutineDispatcher)
