/*
 * The BooleanProperty through which AutoLoginDisabledArgument's value is written into a call's
 * Bundle.
 */
package com.yandex.passport.internal.methods

internal object AutoLoginDisabledProperty : BooleanProperty(
    "is-auto-login-disabled"
)
