/*
 * Required Uri under url: it is read without setting a class loader, and a missing value throws.
 */
package com.yandex.passport.internal.methods

import android.net.Uri

internal object UrlProperty : PassportMethod<Uri>(
    "url"
)
