/*
 * A single BooleanProperty instance, constructed with the string "accepted-or-declined".
 */
package com.yandex.passport.internal.methods

internal object AcceptAuthInTrackResultProperty : BooleanProperty(
    "accepted-or-declined"
)
