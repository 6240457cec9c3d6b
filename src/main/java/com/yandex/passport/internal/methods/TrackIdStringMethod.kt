package com.yandex.passport.internal.methods

/**
 * String form of the track id, bound to TrackIdKey rather than TrackIdMethod2.
 */
class TrackIdStringMethod(trackIdString: String) : Argument<String>(TrackIdKey, trackIdString)
