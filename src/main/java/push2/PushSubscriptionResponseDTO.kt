/*
 * Reply body of subscribe and unsubscribe, wrapping a nested status object.
 */
package push2

import kotlinx.serialization.Serializable

@Serializable
data class PushSubscriptionResponseDTO(val status: Status)
