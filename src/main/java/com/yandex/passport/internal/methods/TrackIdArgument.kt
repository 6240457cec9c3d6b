/*
 * Binds a TrackId to TrackIdMethod2, which stores it as a required parcelable under track_id.
 */
package com.yandex.passport.internal.methods

import com.yandex.passport.internal.entities.TrackId

internal class TrackIdArgument(trackId: TrackId) : Argument<TrackId>(TrackIdMethod2, trackId)
