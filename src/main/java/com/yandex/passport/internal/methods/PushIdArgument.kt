/*
 * Passes a push id, possibly null, to PushIdProperty, which stores null as null.
 */
package com.yandex.passport.internal.methods

internal class PushIdArgument(value: String?) : Argument<String?>(PushIdProperty, value)
