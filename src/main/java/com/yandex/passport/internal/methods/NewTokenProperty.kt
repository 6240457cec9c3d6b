/*
 * A StringProperty that accepts the nullable value that NewTokenArgument passes to it.
 */
package com.yandex.passport.internal.methods

internal object NewTokenProperty : StringProperty("token-value")
