/*
 * The PassportMethod over AutoLoginProperties that AutoLoginPropertiesArgument writes its
 * properties into a Bundle through.
 */
package com.yandex.passport.internal.methods

import com.yandex.passport.internal.properties.AutoLoginProperties

internal object AutoLoginPropertiesProperty : PassportMethod<AutoLoginProperties>(
    "passport-auto-login-properties"
)
