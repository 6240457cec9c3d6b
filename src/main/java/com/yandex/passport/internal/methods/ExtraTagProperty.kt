/*
 * A StringProperty that accepts the nullable value that ExtraTagArgument passes to it.
 */
package com.yandex.passport.internal.methods

internal object ExtraTagProperty : StringProperty("extra_tag")
