/*
 * Numeric status nested inside the subscription reply.
 */
package push2

import kotlinx.serialization.Serializable

@Serializable
data class Status(val status: Int)
