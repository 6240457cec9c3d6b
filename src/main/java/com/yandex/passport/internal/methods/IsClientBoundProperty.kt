/*
 * The BooleanProperty through which IsClientBoundArgument's value is written into a call's Bundle.
 */
package com.yandex.passport.internal.methods

internal object IsClientBoundProperty : BooleanProperty(
    "client-bound"
)
