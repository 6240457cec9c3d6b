package com.yandex.passport.common.exception

/** The account's credentials were refused: the user has to sign in again. */
class InvalidAuthException(message: String = "Invalid authorization") : PassportException(message)
