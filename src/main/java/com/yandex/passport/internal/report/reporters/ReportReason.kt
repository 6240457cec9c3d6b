package com.yandex.passport.internal.report.reporters

/** The place a master token was found invalid or dropped, as its reports name it. */
enum class ReportReason(private val place: String) {
    AUTH_SDK_NATIVE("auth_sdk_native"),
    GET_ACCOUNT("get_account"),
    GET_CLIENT_TOKEN("get_client_token"),
    GET_CODE_BY_UID_PERFORMER("get_code_by_uid_performer"),
    INSERT_ACCOUNT("insert_account"),
    LINKAGE_ACCOUNT_PERFORMER("linkage_account_performer");

    /** The place, followed by the message when there is one: "get_account: no master token". */
    fun reasonWithMessage(message: String?): String = if (message == null) place else "$place: $message"

    fun logMessage(): String = "Master token dropped. Place: $place."
}
