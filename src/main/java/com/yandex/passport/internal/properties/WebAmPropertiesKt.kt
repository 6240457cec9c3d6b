/*
 * Extension shorthand that copies any WebAmPropertiesApi into a WebAmProperties through
 * fromSource.
 */
package com.yandex.passport.internal.properties

import com.yandex.passport.api.WebAmPropertiesApi

internal fun WebAmPropertiesApi.toWebAmProperties() = WebAmProperties.fromSource(this)
