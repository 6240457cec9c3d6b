/*
 * A single StringProperty instance, constructed with the string "location_id".
 */
package com.yandex.passport.internal.methods

internal object LocationIdProperty : StringProperty(
    "location_id"
)
