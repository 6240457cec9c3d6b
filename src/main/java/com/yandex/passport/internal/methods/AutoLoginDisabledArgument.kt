/*
 * Carries a Boolean through AutoLoginDisabledProperty into a call's Bundle.
 */
package com.yandex.passport.internal.methods

internal class AutoLoginDisabledArgument(value: Boolean) : Argument<Boolean>(AutoLoginDisabledProperty, value)
