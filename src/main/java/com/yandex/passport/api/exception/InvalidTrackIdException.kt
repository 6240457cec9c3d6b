/*
 * Reports a rejected trackId, quoting it inside the exception message.
 */
package com.yandex.passport.api.exception

class InvalidTrackIdException(trackId: String) :
    PassportException("The specified trackId '$trackId' is invalid.")
