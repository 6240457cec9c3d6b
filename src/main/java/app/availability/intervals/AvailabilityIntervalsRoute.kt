/*
 * Defines the serializable route of the nested availability-intervals graph and the NavType that
 * carries its params as a single string argument. Params are JSON-encoded with the default Json
 * instance, then URL-safe Base64-encoded; reading reverses both steps. put and serializeAsValue
 * produce the same encoding, and get and parseValue decode it the same way.
 */
package app.availability.intervals

import app.availability2.AvailabilityIntervalsParams
import android.os.Bundle
import androidx.navigation.NavType
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import kotlin.io.encoding.Base64
import kotlin.io.encoding.ExperimentalEncodingApi
import kotlin.reflect.KType
import kotlin.reflect.typeOf

@Serializable
data class AvailabilityIntervalsRoute(
    val params: AvailabilityIntervalsParams
) {
    /**
     * The map key must equal the declared type of params exactly, or navigation finds no NavType
     * for it.
     */
    companion object {
        // Params travel as Base64-encoded JSON.
        @OptIn(ExperimentalEncodingApi::class)
        val argumentTypes: Map<KType, NavType<*>> = mapOf(
            typeOf<AvailabilityIntervalsParams>() to object : NavType<AvailabilityIntervalsParams>(
                isNullableAllowed = false
            ) {
                override fun get(bundle: Bundle, key: String): AvailabilityIntervalsParams? {
                    // A missing key yields null rather than an error.
                    val raw: String = bundle.getString(key) ?: return null
                    // Malformed Base64 or JSON throws here instead of returning null.
                    val json: String = Base64.UrlSafe.decode(raw).decodeToString()
                    return Json.decodeFromString(AvailabilityIntervalsParams.serializer(), json)
                }

                override fun parseValue(value: String): AvailabilityIntervalsParams {
                    val json: String = Base64.UrlSafe.decode(value).decodeToString()
                    return Json.decodeFromString(AvailabilityIntervalsParams.serializer(), json)
                }

                override fun put(bundle: Bundle, key: String, value: AvailabilityIntervalsParams) {
                    val json: String = Json.encodeToString(AvailabilityIntervalsParams.serializer(), value)
                    val encoded: String = Base64.UrlSafe.encode(json.encodeToByteArray())
                    bundle.putString(key, encoded)
                }

                // The URL-safe alphabet avoids '+' and '/', which would otherwise clash with route
                // path and query syntax.
                override fun serializeAsValue(value: AvailabilityIntervalsParams): String {
                    return Json.encodeToString(AvailabilityIntervalsParams.serializer(), value)
                        .encodeToByteArray()
                        .let { Base64.UrlSafe.encode(it) }
                }
            }
        )
    }
}
