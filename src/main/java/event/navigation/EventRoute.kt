/*
 * Defines a navigation destination that carries one EventNavParams value, with a NavType that
 * stores that value as a string. put and serializeAsValue encode the params as JSON and then
 * URL-safe Base64, and get and parseValue undo those two steps in reverse order, so both sides
 * must use the same Json settings and Base64 alphabet. typeMap keys this NavType by the params'
 * KType.
 */
@file:OptIn(ExperimentalEncodingApi::class)

package event.navigation

import android.os.Bundle
import androidx.navigation.NavType
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import kotlin.io.encoding.Base64
import kotlin.io.encoding.ExperimentalEncodingApi
import kotlin.reflect.KType
import kotlin.reflect.typeOf

@Serializable
@SerialName("com.yandex.calendar.dormeTro.feature.event.event_navigation.EventRoute")
class EventRoute(
    val params: EventNavParams = EventNavParams()
) {
    companion object {
        // Params are carried as URL-safe Base64 of their JSON form.
        val typeMap: Map<KType, NavType<*>> = mapOf(
            typeOf<EventNavParams>() to object : NavType<EventNavParams>(false) {
                override fun get(bundle: Bundle, key: String): EventNavParams? {
                    // A missing key gives null instead of throwing.
                    val encoded = bundle.getString(key) ?: return null
                    val json = Base64.UrlSafe.decode(encoded).decodeToString()
                    return Json.decodeFromString(EventNavParams.serializer(), json)
                }

                // Invalid Base64 or JSON that does not match EventNavParams makes this throw.
                override fun parseValue(value: String): EventNavParams {
                    val json = Base64.UrlSafe.decode(value).decodeToString()
                    return Json.decodeFromString(EventNavParams.serializer(), json)
                }

                override fun put(bundle: Bundle, key: String, value: EventNavParams) {
                    val json = Json.encodeToString(EventNavParams.serializer(), value)
                    bundle.putString(key, Base64.UrlSafe.encode(json.encodeToByteArray()))
                }

                override fun serializeAsValue(value: EventNavParams): String {
                    val json = Json.encodeToString(EventNavParams.serializer(), value)
                    return Base64.UrlSafe.encode(json.encodeToByteArray())
                }
            }
        )
    }

    /**
     * Equality and hashCode both depend only on params, so routes with equal params are
     * interchangeable, and the two methods must stay consistent.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EventRoute) return false
        return params == other.params
    }

    override fun hashCode(): Int = params.hashCode()

    override fun toString() = "EventRoute(params=$params)"
}
