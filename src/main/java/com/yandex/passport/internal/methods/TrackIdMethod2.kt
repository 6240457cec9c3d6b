/*
 * Required TrackId under track_id, read with the library class loader; a missing value throws.
 */
package com.yandex.passport.internal.methods

import com.yandex.passport.internal.entities.TrackId

internal object TrackIdMethod2 : PassportMethod<TrackId>(
    "track_id", true
)
