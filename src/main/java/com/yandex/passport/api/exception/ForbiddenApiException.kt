package com.yandex.passport.api.exception

/** The backend refused the call for this client or account (the action is forbidden). */
class ForbiddenApiException(message: String = "Forbidden") : PassportException(message)
