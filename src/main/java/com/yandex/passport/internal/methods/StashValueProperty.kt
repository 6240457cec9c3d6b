/*
 * Optional string under stash-value: an absent key reads back as null.
 */
package com.yandex.passport.internal.methods

internal object StashValueProperty : StringProperty(
    "stash-value"
)
