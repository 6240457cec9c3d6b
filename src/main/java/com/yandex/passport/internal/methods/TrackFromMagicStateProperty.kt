/*
 * Required track-from-magic state under track_from_magic_state, read with the library class
 * loader; a missing value throws.
 */
package com.yandex.passport.internal.methods

import com.yandex.passport.data.network.GetTrackFromMagicRequest

internal object TrackFromMagicStateProperty : PassportMethod<GetTrackFromMagicRequest.State>(
    "track_from_magic_state", true
)
