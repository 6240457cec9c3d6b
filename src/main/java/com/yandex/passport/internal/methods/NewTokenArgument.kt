/*
 * Carries a token value that may be null through NewTokenProperty into a call's Bundle.
 */
package com.yandex.passport.internal.methods

internal class NewTokenArgument(value: String?) : Argument<String?>(NewTokenProperty, value)
