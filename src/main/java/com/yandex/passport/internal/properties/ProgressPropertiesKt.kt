/*
 * Extension shorthand that converts any PassportProgressProperties, such as a Builder, through
 * ProgressProperties.fromPassport.
 */
package com.yandex.passport.internal.properties

import com.yandex.passport.api.PassportProgressProperties

internal fun PassportProgressProperties.toProgressProperties(): ProgressProperties {
    return ProgressProperties.fromPassport(this)
}
