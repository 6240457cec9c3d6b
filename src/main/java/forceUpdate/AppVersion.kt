/*
 * Holds a three-part numeric version, ordered field by field and written as a dotted string by
 * AppVersionSerializer.
 */
package forceupdate

import kotlinx.serialization.Serializable

/**
 * App version information (major.minor.patch)
 */
@Serializable(with = AppVersionSerializer::class)
data class AppVersion(
    val major: Int,
    val minor: Int,
    val patch: Int
) : Comparable<AppVersion> {
    companion object {
        fun parse(versionString: String): AppVersion? {
            val parts = versionString.split('.')
            if (parts.isEmpty() || parts.size > 3) return null

            val major = parts.getOrNull(0)?.toIntOrNull() ?: return null
            // Absent parts default to 0, so "2.5" parses as 2.5.0; a present non-numeric part such
            // as "2.x" rejects the whole string.
            val minor = if (parts.size >= 2) parts.getOrNull(1)?.toIntOrNull() ?: return null else 0
            val patch = if (parts.size >= 3) parts.getOrNull(2)?.toIntOrNull() ?: return null else 0

            return AppVersion(major, minor, patch)
        }
    }

    override fun compareTo(other: AppVersion): Int {
        // Major decides first, so 2.0.0 outranks 1.9.9.
        if (major != other.major) return major.compareTo(other.major)
        if (minor != other.minor) return minor.compareTo(other.minor)
        return patch.compareTo(other.patch)
    }

    /**
     * Version string in "major.minor.patch" form
     */
    val versionString: String = "$major.$minor.$patch"
}
