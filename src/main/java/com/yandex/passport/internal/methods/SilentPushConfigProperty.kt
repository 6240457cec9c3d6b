/*
 * Required silent push config under silent_push_config, read with the library class loader; a
 * missing value throws.
 */
package com.yandex.passport.internal.methods

import com.yandex.passport.internal.push.SilentPushProperties

internal object SilentPushConfigProperty : PassportMethod<SilentPushProperties>(
    "silent_push_config", true
)
