/*
 * Turns one page message into one reply: a parsed command goes to the dispatcher, a parse failure
 * is answered at once, and each outcome becomes JSON carrying the request's id.
 */
package com.yandex.passport.sloth.command

import com.yandex.passport.sloth.SlothEvent2
import com.yandex.passport.sloth.SlothReporter
import either.Either
import org.json.JSONObject

/**
 * Takes one message the page posted, has it performed and returns the reply the page gets back:
 * `{"requestId": ..., "data": {...}}` on success, `{"requestId": ..., "error": "<code>"}` otherwise.
 */
internal class CommandInterpreter(
    private val parser: JsCommandParser,
    private val dispatcher: JsCommandPerformDispatcher,
    private val reporter: SlothReporter,
) {

    suspend fun execute(message: String): String {
        reporter.reportEvent(SlothEvent2.MessageReceivedEvent(message))
        val reply = when (val parsed = parser.parse(message)) {
            is Either.Left -> {
                val command = parsed.value
                when (val result = dispatcher.perform(command)) {
                    is Either.Left -> successReply(command.requestId, result.value)
                    is Either.Right -> errorReply(command.requestId, result.value)
                }
            }

            is Either.Right -> errorReply(parsed.value.requestId, parsed.value.error)
        }
        // Reached only when parsing and performing return; a throw from either skips this report
        // and goes to the caller.
        reporter.reportEvent(SlothEvent2.MessageSentEvent(reply))
        return reply
    }

    /**
     * The result text is parsed into an object so "data" nests as JSON rather than as a quoted
     * string; text that is not a JSON object makes this throw.
     */
    private fun successReply(requestId: String, result: CommandResult): String =
        JSONObject()
            .put(KEY_REQUEST_ID, requestId)
            .put(KEY_DATA, JSONObject(result.toJsonString()))
            .toString()

    /**
     * A failure with no id still gets a reply: JSONObject.NULL keeps "requestId" present as null,
     * where put with a plain null would drop the key.
     */
    private fun errorReply(requestId: String?, error: CommandError): String =
        JSONObject()
            .put(KEY_REQUEST_ID, requestId ?: JSONObject.NULL)
            .put(KEY_ERROR, error.code)
            .toString()

    private companion object {
        const val KEY_REQUEST_ID = "requestId"
        const val KEY_DATA = "data"
        const val KEY_ERROR = "error"
    }
}
