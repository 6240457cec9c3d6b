/*
 * Keeps the account table's column names in a fixed order and joins them into one comma-separated
 * string in that order.
 */
package com.yandex.passport.internal.database.tables

internal object AccountColumns {
    val columns = arrayOf(
        "name",
        "master_token_value",

        "uid",
        "user_info_body",
        "user_info_meta",
        "stash_body",

        "legacy_account_type",
        "legacy_affinity",
        "legacy_extra_data_body",
    )

    fun joinColumns(): String {
        val sb = StringBuilder()

        for (i in columns.indices) {
            sb.append(columns[i])
            // Skips the separator after the last name, so columns a, b, c give "a, b, c".
            if (i != columns.lastIndex) {
                sb.append(", ")
            }
        }

        return sb.toString()
    }
}
