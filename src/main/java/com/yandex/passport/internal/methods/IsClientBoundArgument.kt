/*
 * Carries a Boolean through IsClientBoundProperty into a call's Bundle.
 */
package com.yandex.passport.internal.methods

internal class IsClientBoundArgument(value: Boolean) : Argument<Boolean>(IsClientBoundProperty, value)
