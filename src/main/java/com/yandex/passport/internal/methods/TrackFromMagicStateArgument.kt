package com.yandex.passport.internal.methods

import com.yandex.passport.data.network.GetTrackFromMagicRequest

/**
 * Wraps a GetTrackFromMagicRequest.State as an Argument bound to TrackFromMagicStateProperty.
 */
internal class TrackFromMagicStateArgument(state: GetTrackFromMagicRequest.State) :
    Argument<GetTrackFromMagicRequest.State>(TrackFromMagicStateProperty, state)
