/*
 * Bundles a decision status with an optional apply-to-all flag and reason.
 */
package decision

import app.util3.DecisionStatus

data class DecisionUiParams(
	val decision: DecisionStatus,
	val applyToAll: Boolean = false,
	val reason: String? = null,
)
