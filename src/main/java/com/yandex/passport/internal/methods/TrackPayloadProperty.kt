/*
 * Declares the track payload property stored under the key track_payload.
 */
package com.yandex.passport.internal.methods

import com.yandex.passport.internal.entities.TrackPayload

internal object TrackPayloadProperty : ParcelableProperty<TrackPayload>("track_payload", true)
