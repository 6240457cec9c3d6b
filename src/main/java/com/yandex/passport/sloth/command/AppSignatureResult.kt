package com.yandex.passport.sloth.command

import org.json.JSONObject

/**
 * The app's signature hash the page puts in the SMS it asks the server to send, so the SMS can be
 * read without asking the user.
 */
data class AppSignatureResult(val signature: String) : CommandResult {
    override fun toJsonString(): String = JSONObject().put("signature", signature).toString()
}
