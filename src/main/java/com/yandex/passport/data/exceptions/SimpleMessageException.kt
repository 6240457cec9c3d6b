/*
 * Concrete message exception that only forwards its message to PassportMessageException.
 */
package com.yandex.passport.data.exceptions

class SimpleMessageException(message: String) : PassportMessageException(message)
