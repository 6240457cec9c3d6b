package com.yandex.passport.internal.methods

/**
 * Single shared key "track_payload"; the private constructor keeps it one instance.
 */
internal object TrackPayloadProperty : ParcelableProperty<TrackPayload>("track_payload", true)
