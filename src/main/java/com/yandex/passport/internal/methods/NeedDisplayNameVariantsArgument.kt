/*
 * Carries a Boolean through NeedDisplayNameVariantsProperty into a call's Bundle.
 */
package com.yandex.passport.internal.methods

internal class NeedDisplayNameVariantsArgument(value: Boolean) : Argument<Boolean>(NeedDisplayNameVariantsProperty, value)
