package com.yandex.passport.internal.methods

import com.yandex.passport.data.network.GetTrackFromMagicRequest

/**
 * Wraps a GetTrackFromMagicRequest.State as an Argument bound to TrackFromMagicStateMethod.
 */
class NetworkStateMethod(state: GetTrackFromMagicRequest.State) :
    Argument<GetTrackFromMagicRequest.State>(TrackFromMagicStateMethod, state)
