package com.yandex.passport.api.exception

import com.yandex.passport.api.UidValue

/**
 * This exception is thrown when trying to perform some action on an environment that does not have
 * specified credentials.
 */
class CredentialsMissingException(environment: UidValue) :
    PassportException("Credentials were not specified at properties initialization for $environment")
