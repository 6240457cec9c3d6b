/*
 * A navigation destination that carries EventsBriefParams, along with a custom NavType that lets
 * navigation pass those params as a single string argument. To encode, the params become a JSON
 * string, then UTF-8 bytes, then URL-safe Base64. Decoding runs the same steps in reverse.
 */
package app.intervals

import android.os.Bundle
import androidx.navigation.NavType
import app.calendar.brief.EventsBriefParams
import kotlin.io.encoding.Base64
import kotlin.io.encoding.ExperimentalEncodingApi
import kotlin.reflect.typeOf
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

@Serializable
@SerialName("com.yandex.calendar.dormeTro.feature.event.availability_intervals.details.IntervalDetailsNavTarget")
class IntervalDetailsNavTarget(
    val params: EventsBriefParams,
) {
    /**
     * serializersMap is keyed by typeOf<EventsBriefParams>(), so type-safe navigation can find
     * this NavType for the params property. The false argument marks the type as not nullable.
     */
    companion object {
        // Params travel through navigation arguments as Base64-encoded JSON
        @OptIn(ExperimentalEncodingApi::class)
        val serializersMap = mapOf(
            typeOf<EventsBriefParams>() to object : NavType<EventsBriefParams>(false) {
                // Returns null when the bundle holds no string under the key. A malformed string
                // throws from Base64 or Json decoding instead of returning null.
                override fun get(
                    bundle: Bundle,
                    key: String,
                ): EventsBriefParams? {
                    return bundle.getString(key)?.let { string ->
                        Json.decodeFromString<EventsBriefParams>(
                            Base64.UrlSafe.decode(string).decodeToString(),
                        )
                    }
                }

                // Unlike get, this has no null path, so any string that cannot be decoded throws.
                override fun parseValue(value: String): EventsBriefParams {
                    return Json.decodeFromString<EventsBriefParams>(
                        Base64.UrlSafe.decode(value).decodeToString(),
                    )
                }

                // put and serializeAsValue build the same string, so a value read from a bundle
                // and one parsed from a route decode the same way.
                override fun put(
                    bundle: Bundle,
                    key: String,
                    value: EventsBriefParams,
                ) {
                    bundle.putString(
                        key,
                        Base64.UrlSafe.encode(Json.encodeToString<EventsBriefParams>(value).encodeToByteArray()),
                    )
                }

                // The URL-safe alphabet uses '-' and '_' in place of '+' and '/', so the encoded
                // value avoids those characters in route strings.
                override fun serializeAsValue(value: EventsBriefParams): String {
                    return Base64.UrlSafe.encode(Json.encodeToString<EventsBriefParams>(value).encodeToByteArray())
                }
            },
        )
    }
}
