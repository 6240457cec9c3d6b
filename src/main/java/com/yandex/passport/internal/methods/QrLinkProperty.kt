/*
 * Required QR link under qr_link: reading sets the library class loader and throws when the value
 * is missing.
 */
package com.yandex.passport.internal.methods

import com.yandex.passport.internal.link_auth.QrLink

internal object QrLinkProperty : PassportMethod<QrLink>(
    "qr_link", true
)
