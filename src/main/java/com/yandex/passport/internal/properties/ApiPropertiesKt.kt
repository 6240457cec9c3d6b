/*
 * Converts public API properties to internal form by delegating to InternalProperties.fromApi.
 */
package com.yandex.passport.internal.properties

import com.yandex.passport.internal.properties.ApiProperties

internal fun ApiProperties.toInternalProperties(): InternalProperties =
    InternalProperties.fromApi(this)
