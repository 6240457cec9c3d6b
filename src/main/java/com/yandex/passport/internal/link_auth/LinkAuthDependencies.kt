/*
 * Groups the two link-auth pieces: polling for a track from a magic link, and the fallback
 * requester for QR-link auth.
 */
package com.yandex.passport.internal.link_auth

import com.yandex.passport.internal.methods.ApiMethod
import com.yandex.passport.internal.methods.requester.FallbackRequester

internal class LinkAuthDependencies(private val trackByMagicPolling: TrackByMagicPolling,
                                                     private val getAuthByQrLinkMethodRequester: FallbackRequester<ApiMethod.AuthByQrLinkMethod>)
