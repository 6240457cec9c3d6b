/*
 * Carries an extra string that may be null through ExtraProperty into a call's Bundle.
 */
package com.yandex.passport.internal.methods

internal class ExtraArgument(value: String?) : Argument<String?>(ExtraProperty, value)
