package com.yandex.passport.api.exception

/**
 * This exception is thrown when trying to perform some action that is not supported on deprecated api.
 */
class ActionNotSupportedException(action: String) :
    PassportException("Action $action is not supported on deprecated api")
