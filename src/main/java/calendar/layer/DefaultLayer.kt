/*
 * Picks a default layer that accepts events, else any accepting layer, else null.
 */
package calendar.layer

fun Collection<UserLayer>.findDefaultLayer(): UserLayer? = find { it.isDefault == true && it.canAddEvent == true }
            ?: find { it.canAddEvent == true }
