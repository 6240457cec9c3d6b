package com.yandex.passport.sloth.command

import org.json.JSONObject

/**
 * What a performer hands back to the page when a command succeeds: the JSON text put in the
 * reply's "data".
 */
interface CommandResult {
    fun toJsonString(): String
}

typealias Terminal = CommandResult

typealias JsonObjectResult = JSONObjectResult

typealias JsonResult = JSONObjectResult

/**
 * The command was taken; the reply carries an empty object.
 */
object CommandState : CommandResult {
    override fun toJsonString(): String = "{}"

    override fun toString(): String = "CommandState"
}

typealias CommandDone = CommandState

/**
 * No performer handles the method: the page is told so in the reply's data.
 */
object UnsupportedTerminal : CommandResult {
    override fun toJsonString(): String = JSONObject().put("status", "unsupported").toString()

    override fun toString(): String = "UnsupportedTerminal"
}

/**
 * A reply built from plain values (strings, numbers, booleans, nulls).
 */
data class PhoneRegionCommand(private val values: Map<String, Any?>) : CommandResult {
    override fun toJsonString(): String {
        val json = JSONObject()
        values.forEach { (key, value) -> json.put(key, value ?: JSONObject.NULL) }
        return json.toString()
    }
}

/**
 * The command is known but cannot be served in this configuration.
 */
object CommandUnavailable : CommandResult {
    override fun toJsonString(): String = JSONObject().put("status", "unavailable").toString()

    override fun toString(): String = "CommandUnavailable"
}
