package com.yandex.passport.internal.stash

/**
 * A named value an account keeps in its stash, under [key].
 */
enum class StashCell(val key: String) {
    MAILISH_SOCIAL_CODE("mailish_social_code"),
    UPGRADE_STATUS("upgrade_status"),
    UPGRADE_POSTPONED_AT("upgrade_postponed_at"),
    PASSPORT_LINKAGE("passport_linkage"),
    GIMAP_TRACK("gimap_track");

    companion object {
        /** The cell stored under [key], or null. */
        @JvmStatic
        fun find(key: String?): StashCell? = entries.firstOrNull { it.key == key }

        /** The cell stored under [key], or null for a key no cell has. */
        @JvmStatic
        fun from(key: String): StashCell? = find(key)
    }
}
