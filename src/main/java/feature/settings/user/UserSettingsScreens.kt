/*
 * Names the user settings destinations, each by a fixed route tag, and carries the parameters of
 * the breaks bottom-sheet route. That route pairs its params type with a custom NavType, which
 * turns the params into JSON and then URL-safe Base64 for route strings and Bundle entries.
 * Reading them runs the same steps in reverse.
 */
package feature.settings.user

import android.os.Bundle
import androidx.navigation.NavType
import breaksSettingsUi.ChangeBreaksBottomSheetParams
import kotlin.io.encoding.Base64
import kotlin.io.encoding.ExperimentalEncodingApi
import kotlin.reflect.typeOf
import kotlinx.serialization.Serializable
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

/**
 * Tags must stay distinct, since the navigation graph uses them as route strings.
 */
@Serializable
internal sealed class UserSettingsScreens(val tag: String) {
    data object Main : UserSettingsScreens("main")
    data object TimeZone : UserSettingsScreens("timezone")
    data object DesignTheme : UserSettingsScreens("designTheme")

    @Serializable
    data class ChangeBreaksBottomSheet(val params: ChangeBreaksBottomSheetParams) :
        UserSettingsScreens("changeBreaksBottomSheet") {
        @OptIn(ExperimentalEncodingApi::class)
        companion object {
            // Params are carried as Base64-encoded JSON.
            val argumentSerializers = mapOf(
                typeOf<ChangeBreaksBottomSheetParams>() to object : NavType<ChangeBreaksBottomSheetParams>(
                    isNullableAllowed = false
                ) {
                    // Returns null when the bundle holds no string under key; otherwise it decodes
                    // exactly as parseValue does.
                    override fun get(bundle: Bundle, key: String): ChangeBreaksBottomSheetParams? =
                        bundle.getString(key)?.let { value ->
                            Json.decodeFromString<ChangeBreaksBottomSheetParams>(
                                Base64.UrlSafe.decode(value).decodeToString()
                            )
                        }

                    // Reverses serializeAsValue: Base64 text to bytes, bytes to a UTF-8 string,
                    // and that string to params. Malformed Base64 or JSON throws.
                    override fun parseValue(value: String): ChangeBreaksBottomSheetParams =
                        Json.decodeFromString<ChangeBreaksBottomSheetParams>(
                            Base64.UrlSafe.decode(value).decodeToString()
                        )

                    override fun put(bundle: Bundle, key: String, value: ChangeBreaksBottomSheetParams) {
                        bundle.putString(
                            key,
                            Base64.UrlSafe.encode(Json.encodeToString(value).encodeToByteArray())
                        )
                    }

                    // The URL-safe alphabet uses - and _ in place of + and /, so the encoded JSON
                    // can sit in a route. put stores this same string, so the Bundle and route
                    // forms match.
                    override fun serializeAsValue(value: ChangeBreaksBottomSheetParams): String =
                        Base64.UrlSafe.encode(Json.encodeToString(value).encodeToByteArray())
                },
            )
        }
    }
}
