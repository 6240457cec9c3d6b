/*
 * Required push payload under push-data-key, read with the library class loader; a missing value
 * throws.
 */
package com.yandex.passport.internal.methods

import com.yandex.passport.internal.push.PushPayload

internal object PushPayloadProperty : PassportMethod<PushPayload>(
    "push-data-key", true
)
