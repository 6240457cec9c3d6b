/*
 * Typed wrappers that pass String and Boolean values to JSONObject.put under the given name.
 */
package json.util

import org.json.JSONObject

fun JSONObject.putString(name: String, value: String) {
    put(name, value)
}

fun JSONObject.putBoolean(name: String, value: Boolean) {
    put(name, value)
}
