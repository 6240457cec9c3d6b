/*
 * Defines the destinations of the layers settings flow as subclasses of one sealed class, with
 * most of them serializable route objects for Jetpack Navigation. Each destination that takes an
 * argument has a companion typeMap. The typeMap gives Navigation a custom NavType for that
 * argument's type. The NavType turns the argument into JSON with kotlinx.serialization, then into
 * UTF-8 bytes, then into a URL-safe Base64 string, and reverses these steps on the way back. The
 * four overrides in each NavType must stay exact inverses, or the argument arriving at a
 * destination will differ from the one sent.
 */
package layers.navigation

import android.os.Bundle
import androidx.navigation.NavType
import app.calendar.layerimport.CalendarSource
import kotlin.io.encoding.Base64
import kotlin.io.encoding.ExperimentalEncodingApi
import kotlin.reflect.KType
import kotlin.reflect.typeOf
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

/**
 * Because the class is sealed, a `when` over LayersScreen must handle every subclass declared
 * here, so adding a destination affects those branches.
 */
sealed class LayersScreen {

    /**
     * The fixed serial name, not the Kotlin class name, is what the serializer reports. Renaming
     * or moving the class therefore leaves the route identity unchanged, while editing this string
     * changes it.
     */
    @Serializable
    @SerialName("com.yandex.calendar.dormeTro.feature.settings.layersCalendars.LayersScreens.DeleteLayerBottomSheet")
    data class DeleteLayerBottomSheet(val params: DeleteLayerBottomSheetParams) : LayersScreen() {

        val tag: String = "deleteLayerBottomSheet"

        companion object {
            // Route argument types; values travel as URL-safe Base64 of their JSON form.
            @OptIn(ExperimentalEncodingApi::class)
            val typeMap: Map<KType, NavType<*>> = mapOf(
                typeOf<DeleteLayerBottomSheetParams>() to object :
                    NavType<DeleteLayerBottomSheetParams>(isNullableAllowed = false) {
                    // Reads back the string that put stored. It yields null only when the key is
                    // absent, because isNullableAllowed is false. Malformed Base64 throws
                    // IllegalArgumentException, and JSON that does not match the params type
                    // throws a SerializationException.
                    override fun get(bundle: Bundle, key: String): DeleteLayerBottomSheetParams? =
                        bundle.getString(key)?.let {
                            Json.decodeFromString<DeleteLayerBottomSheetParams>(
                                Base64.UrlSafe.decode(it).decodeToString(),
                            )
                        }

                    // Decodes a value taken from a route string. It applies the same two steps as
                    // get, so it fails in the same way on bad input.
                    override fun parseValue(value: String): DeleteLayerBottomSheetParams =
                        Json.decodeFromString<DeleteLayerBottomSheetParams>(
                            Base64.UrlSafe.decode(value).decodeToString(),
                        )

                    // Stores the encoded string instead of the object itself, so the Bundle holds
                    // only a String under this key.
                    override fun put(bundle: Bundle, key: String, value: DeleteLayerBottomSheetParams) =
                        bundle.putString(
                            key,
                            Base64.UrlSafe.encode(Json.encodeToString(value).encodeToByteArray()),
                        )

                    // Base64 emits four characters for every three bytes, with padding. For
                    // example, a 10-byte JSON text becomes 16 characters, and a 30-byte text
                    // becomes 40.
                    override fun serializeAsValue(value: DeleteLayerBottomSheetParams): String =
                        Base64.UrlSafe.encode(Json.encodeToString(value).encodeToByteArray())
                },
            )
        }
    }

    @Serializable
    @SerialName("com.yandex.calendar.dormeTro.feature.settings.layersCalendars.LayersScreens.EditLayer")
    data object EditLayer : LayersScreen() {
        private val routeName: String = "editLayer"
    }

    data object LayersBottomSheet : LayersScreen() {
        val routeName: String = "layers"
    }

    @Serializable
    @SerialName("com.yandex.calendar.dormeTro.feature.settings.layersCalendars.LayersScreens.EditLayerBottomSheetRoute")
    data class EditLayerBottomSheetRoute(val params: EditLayerBottomSheetParams) : LayersScreen() {

        val tag: String = "editLayerBottomSheet"

        companion object {
            /**
             * Uses the same codec as DeleteLayerBottomSheet but for the edit params type. A change
             * to the encoding must be made in every typeMap here so that all of them stay
             * consistent.
             */
            @OptIn(ExperimentalEncodingApi::class)
            val typeMap: Map<KType, NavType<*>> = mapOf(
                typeOf<EditLayerBottomSheetParams>() to object :
                    NavType<EditLayerBottomSheetParams>(isNullableAllowed = false) {
                    override fun get(bundle: Bundle, key: String): EditLayerBottomSheetParams? =
                        bundle.getString(key)?.let {
                            Json.decodeFromString<EditLayerBottomSheetParams>(
                                Base64.UrlSafe.decode(it).decodeToString(),
                            )
                        }

                    override fun parseValue(value: String): EditLayerBottomSheetParams =
                        Json.decodeFromString<EditLayerBottomSheetParams>(
                            Base64.UrlSafe.decode(value).decodeToString(),
                        )

                    override fun put(bundle: Bundle, key: String, value: EditLayerBottomSheetParams) =
                        bundle.putString(
                            key,
                            Base64.UrlSafe.encode(Json.encodeToString(value).encodeToByteArray()),
                        )

                    override fun serializeAsValue(value: EditLayerBottomSheetParams): String =
                        Base64.UrlSafe.encode(Json.encodeToString(value).encodeToByteArray())
                },
            )
        }
    }

    @Serializable
    @SerialName("com.yandex.calendar.dormeTro.feature.settings.layersCalendars.LayersScreens.ImportLayerBottomSheetRoute")
    data class ImportLayerBottomSheetRoute(
        val calendarSource: CalendarSource,
    ) : LayersScreen() {

        val tag: String = "importLayerBottomSheet"

        companion object {
            /**
             * Here the Base64 opt-in sits on each override rather than on this property. The
             * scheme is otherwise identical, applied to CalendarSource.
             */
            val typeMap: Map<KType, NavType<*>> = mapOf(
                typeOf<CalendarSource>() to object :
                    NavType<CalendarSource>(isNullableAllowed = false) {
                    @OptIn(ExperimentalEncodingApi::class)
                    override fun get(bundle: Bundle, key: String): CalendarSource? =
                        bundle.getString(key)?.let {
                            Json.decodeFromString<CalendarSource>(
                                Base64.UrlSafe.decode(it).decodeToString(),
                            )
                        }

                    @OptIn(ExperimentalEncodingApi::class)
                    override fun parseValue(value: String): CalendarSource =
                        Json.decodeFromString<CalendarSource>(
                            Base64.UrlSafe.decode(value).decodeToString(),
                        )

                    // The bytes come from encodeToByteArray, which is UTF-8. This matches the
                    // decodeToString used in get and parseValue.
                    @OptIn(ExperimentalEncodingApi::class)
                    override fun put(bundle: Bundle, key: String, value: CalendarSource) =
                        bundle.putString(
                            key,
                            Base64.UrlSafe.encode(Json.encodeToString(value).encodeToByteArray()),
                        )

                    // Must produce exactly what parseValue accepts, since a value written into a
                    // route is read back through parseValue.
                    @OptIn(ExperimentalEncodingApi::class)
                    override fun serializeAsValue(value: CalendarSource): String =
                        Base64.UrlSafe.encode(Json.encodeToString(value).encodeToByteArray())
                },
            )
        }
    }
}
