/*
 * The PassportMethod over ClientToken that ClientTokenArgument writes its token into a call's
 * Bundle through.
 */
package com.yandex.passport.internal.methods

import com.yandex.passport.internal.entities.ClientToken

internal object ClientTokenProperty : PassportMethod<ClientToken>("passport-client-token")
