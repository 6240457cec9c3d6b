/*
 * Declares the string property keyed track-id, a key distinct from the track_id key that
 * TrackIdMethod2 uses.
 */
package com.yandex.passport.internal.methods

internal object TrackIdStringProperty : StringBundleProperty(
    "track-id"
)
