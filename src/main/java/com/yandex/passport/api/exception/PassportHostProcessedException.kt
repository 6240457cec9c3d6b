/*
 * A serializable exception carrying host-processed error strings; the message embeds the whole
 * list as given.
 */
package com.yandex.passport.api.exception

import com.yandex.passport.sloth.SlothError
import kotlinx.serialization.Serializable

/**
 * Carries the errors reported as processed by the host.
 *
 */
@Serializable
internal class PassportHostProcessedException(
    private val errors: List<String>
) : PassportException("Host-processed errors: $errors") {
    companion object {
        /**
         * Keeps each SlothError's value in input order; empty input yields an empty list.
         */
        internal fun fromHostErrors(errors: List<SlothError>): PassportHostProcessedException {
            return PassportHostProcessedException(errors.map { it.value })
        }
    }
}
