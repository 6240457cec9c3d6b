/*
 * Serializable singleton used as the dialog start destination of the event graph.
 */
package event.navigation

import kotlinx.serialization.Serializable

@Serializable
data object EventNavTarget
