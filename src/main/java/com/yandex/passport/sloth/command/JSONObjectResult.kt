/*
 * Wraps a JSONObject as a Terminal result whose JSON string is the object's toString output.
 */
package com.yandex.passport.sloth.command

import org.json.JSONObject

data class JSONObjectResult(
    private val data: JSONObject
) : Terminal {
    override fun toJsonString(): String = data.toString()

    companion object {
        /**
         * Builds the object in place: `JSONObjectResult { put(...) }`.
         */
        operator fun invoke(init: JSONObject.() -> Unit): JSONObjectResult = JSONObjectResult(JSONObject().apply(init))
    }
}
