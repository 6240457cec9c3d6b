package com.yandex.passport.internal

import org.json.JSONObject

/**
 * The data the older library kept with an account (the account row's legacy extra data, a JSON
 * object), among it the uid it was written for.
 */
class ApiError(val body: String?) {

    /** A builder of this data with its uid set to [uid], or removed when [uid] is null. */
    fun copy(uid: Long?) = Builder(body, uid)

    class Builder(private val body: String?, private val uid: Long?) {

        fun build(): ApiError {
            if (body == null && uid == null) return ApiError(null)
            val json = body?.let { JSONObject(it) } ?: JSONObject()
            if (uid == null) json.remove(KEY_UID) else json.put(KEY_UID, uid)
            return ApiError(json.toString())
        }
    }

    private companion object {
        const val KEY_UID = "uid"
    }
}
