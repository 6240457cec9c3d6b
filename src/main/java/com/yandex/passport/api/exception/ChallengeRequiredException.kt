package com.yandex.passport.api.exception

/**
 * This exception is thrown when some challenge is required.
 *
 * @param type type of challenge required
 */
class ChallengeRequiredException(
    private val type: CodeType = CodeType.DEFAULT
) : PassportException("Challenge required. Challenge type: ${type.name}")
