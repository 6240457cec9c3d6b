/*
 * Wraps a fresh JSONObject, empty or filled by a receiver lambda, or a map of pairs, as a command
 * result.
 */
package com.yandex.passport.sloth.command

import org.json.JSONObject

fun emptyJsObject(): Terminal = JsonObjectResult(JSONObject())

fun buildJsObject(init: JSONObject.() -> Unit): JsonObjectResult {
    val jsonObject = JSONObject()
    jsonObject.init()
    return JsonObjectResult(jsonObject)
}

/**
 * With duplicate keys, mapOf keeps the last pair.
 */
fun jsObjectOf(vararg pairs: Pair<String, Any?>): PhoneRegionCommand =
    PhoneRegionCommand(mapOf(*pairs))
