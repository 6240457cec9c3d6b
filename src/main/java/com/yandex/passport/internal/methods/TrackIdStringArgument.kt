package com.yandex.passport.internal.methods

/**
 * String form of the track id, bound to TrackIdStringProperty rather than TrackIdMethod2.
 */
internal class TrackIdStringArgument(trackIdString: String) : Argument<String>(TrackIdStringProperty, trackIdString)
