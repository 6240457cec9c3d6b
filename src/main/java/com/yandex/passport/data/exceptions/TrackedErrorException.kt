/*
 * ErrorDetailsException that also privately keeps a track id; it is open, and
 * ServerTrackedErrorException extends it.
 */
package com.yandex.passport.data.exceptions

open class TrackedErrorException(
    error: String,
    description: String?,
    private val trackId: String
) : ErrorDetailsException(error, description) {
}
