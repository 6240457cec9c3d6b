/*
 * A StringProperty that accepts the nullable client id that ClientIdArgument passes to it.
 */
package com.yandex.passport.internal.methods

internal object ClientIdProperty : StringProperty("client_id")
