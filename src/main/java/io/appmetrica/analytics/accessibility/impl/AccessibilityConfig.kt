/*
 * Holds an accessibility-collection switch and interval, with equality and hashing over both
 * fields so configs compare by value.
 */
package io.appmetrica.analytics.accessibility.impl

internal class AccessibilityConfig(
    val enabled: Boolean,
    val collectInterval: Long
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false
        val config = other as AccessibilityConfig
        if (enabled != config.enabled) return false
        if (collectInterval != config.collectInterval) return false
        return true
    }

    override fun hashCode(): Int {
        var result = enabled.hashCode()
        // For example, enabled=true and collectInterval=0 give 1231 * 31 + 0 = 38161.
        result = 31 * result + collectInterval.hashCode()
        return result
    }

    override fun toString(): String {
        return "AccessibilityConfig(" +
            "enabled=$enabled, " +
            "collectInterval=$collectInterval" +
        ")"
    }
}
