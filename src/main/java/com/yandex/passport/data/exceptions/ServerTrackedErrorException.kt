/*
 * TrackedErrorException subclass that passes the error, description and track id to its parent
 * unchanged.
 */
package com.yandex.passport.data.exceptions

class ServerTrackedErrorException(
    error: String,
    description: String?,
    trackId: String
) : TrackedErrorException(error, description, trackId)
