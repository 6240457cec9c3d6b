/*
 * Push payload property under push-data-key, a key shared with PushPayloadProperty and
 * PushDataProperty.
 */
package com.yandex.passport.internal.methods

import com.yandex.passport.internal.push.PushPayload

internal object PushPayloadResultProperty : ParcelableProperty<PushPayload>("push-data-key", true)
