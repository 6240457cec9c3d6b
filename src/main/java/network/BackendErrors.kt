/*
 * Builds IllegalArgumentException errors describing a failed backend response or an unparseable
 * token JSON.
 */
package network

import okhttp3.Response
import org.json.JSONObject

object BackendErrors {

    fun responseError(response: Response): Throwable {
        // Reads the whole body as UTF-8 text; a missing body appears as null.
        val body = response.body?.bytes()?.decodeToString()
        return IllegalArgumentException("messenger's backend error, code = ${response.code}, body = $body")
    }

    fun tokenParseError(token: JSONObject?): Throwable {
        return IllegalArgumentException("can't parse token from backend answer, body = ${token?.toString()}")
    }
}
