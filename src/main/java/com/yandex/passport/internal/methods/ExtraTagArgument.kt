/*
 * Carries an extra tag that may be null through ExtraTagProperty into a call's Bundle.
 */
package com.yandex.passport.internal.methods

internal class ExtraTagArgument(value: String?) : Argument<String?>(ExtraTagProperty, value)
