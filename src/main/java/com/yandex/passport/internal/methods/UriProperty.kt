/*
 * Required Uri under uri: no class loader is set before reading, and a missing value throws.
 */
package com.yandex.passport.internal.methods

import android.net.Uri

internal object UriProperty : PassportMethod<Uri>(
    "uri"
)
