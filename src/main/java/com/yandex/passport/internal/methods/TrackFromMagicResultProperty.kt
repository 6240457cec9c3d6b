/*
 * Required track-from-magic result under track_from_magic: reading sets the library class loader,
 * and a missing value throws.
 */
package com.yandex.passport.internal.methods

import com.yandex.passport.data.network.GetTrackFromMagicRequest

internal object TrackFromMagicResultProperty : PassportMethod<GetTrackFromMagicRequest.Result>(
    "track_from_magic", true
)
