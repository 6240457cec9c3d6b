/*
 * Keeps allowed badges whose id is assigned, in allowed order, and returns at most five of them.
 */
package com.yandex.passport.internal.badges

object BadgeFilter {

    private const val MAX_BADGES = 5

    @JvmStatic
    fun selectAssigned(allowedBadges: List<LocalizedBadge>, assignedBadges: Set<String>): List<LocalizedBadge> {
        return allowedBadges
            .filter { it.id in assignedBadges }
            .take(MAX_BADGES)
    }
}
