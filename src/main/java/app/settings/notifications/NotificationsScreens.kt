/*
 * Defines the typed navigation routes for notification settings: a main screen, and a layer card
 * that carries bottom-sheet params. The LayerCard typeMap tells navigation how to write those
 * params into a route string or a Bundle and how to read them back. Writing encodes the params as
 * JSON, then as UTF-8 bytes, then as text. Reading reverses those steps.
 */
package app.settings.notifications

import android.os.Bundle
import androidx.navigation.NavType
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import kotlin.io.encoding.Base64
import kotlin.io.encoding.ExperimentalEncodingApi
import kotlin.reflect.typeOf

@Serializable
@SerialName("com.example.calendar.dormeTro.feature.settings.notifications.NotificationsScreens")
sealed class NotificationsScreens(val tag: String) {
    data object Main : NotificationsScreens("main")

    @Serializable
    @SerialName("com.example.calendar.dormeTro.feature.settings.notifications.NotificationsScreens.LayerCard")
    data class LayerCard(val sheetParams: LayerCardBottomSheetParams) : NotificationsScreens("layer_card") {
        @OptIn(ExperimentalEncodingApi::class)
        companion object {
            // Sheet params travel in the route as URL-safe Base64-encoded JSON
            val typeMap = mapOf(
                typeOf<LayerCardBottomSheetParams>() to object : NavType<LayerCardBottomSheetParams>(false) {
                    override fun get(bundle: Bundle, key: String): LayerCardBottomSheetParams? {
                        // A missing key gives null here instead of an exception.
                        val string = bundle.getString(key) ?: return null
                        return Json.decodeFromString<LayerCardBottomSheetParams>(
                            Base64.UrlSafe.decode(string).decodeToString()
                        )
                    }

                    // Called when navigation parses the argument out of the route; malformed
                    // Base64 or JSON throws here.
                    override fun parseValue(value: String): LayerCardBottomSheetParams {
                        return Json.decodeFromString<LayerCardBottomSheetParams>(
                            Base64.UrlSafe.decode(value).decodeToString()
                        )
                    }

                    // put and serializeAsValue produce the same encoded text, so a value stored in
                    // a Bundle and one written into a route decode the same way.
                    override fun put(bundle: Bundle, key: String, value: LayerCardBottomSheetParams) {
                        val json = Json.encodeToString(LayerCardBottomSheetParams.serializer(), value)
                        bundle.putString(key, Base64.UrlSafe.encode(json.encodeToByteArray()))
                    }

                    override fun serializeAsValue(value: LayerCardBottomSheetParams): String {
                        val json = Json.encodeToString(LayerCardBottomSheetParams.serializer(), value)
                        return Base64.UrlSafe.encode(json.encodeToByteArray())
                    }
                }
            )
        }
    }
}
