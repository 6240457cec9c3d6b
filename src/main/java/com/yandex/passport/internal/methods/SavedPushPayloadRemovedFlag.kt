/*
 * Declares a boolean property stored under the key saved_push_payload_removed.
 */
package com.yandex.passport.internal.methods

internal object SavedPushPayloadRemovedFlag : BooleanProperty(
    "saved_push_payload_removed"
)
