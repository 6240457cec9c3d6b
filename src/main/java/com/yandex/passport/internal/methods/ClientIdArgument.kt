/*
 * Carries a client id that may be null through ClientIdProperty into a call's Bundle.
 */
package com.yandex.passport.internal.methods

internal class ClientIdArgument(clientId: String?) : Argument<String?>(ClientIdProperty, clientId)
