/*
 * Signals that the given uid's account has too many tracks.
 */
package com.yandex.passport.api.exception

import com.yandex.passport.api.PassportUid

class TooManyTracksException(uid: PassportUid) :
    PassportException("Too many tracks for account with uid $uid")
