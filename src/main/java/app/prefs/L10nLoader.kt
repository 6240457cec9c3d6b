package app.prefs

import app.resources.Res
import app.translations2.Translation
import app.translations2.toPlainMap
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

/**
 * Loads localization translations from a JSON resource file.
 * 
 * This loader reads the localization file, deserializes it, and converts it to a map
 * of path to translated texts.
 */
internal object L10nLoader {

    /**
     * Loads the localization translations from the JSON resource.
     * 
     * @param jsonCodec - The JSON codec for decoding the l10n data.
     * @return A map where keys are string paths and values are translated texts.
     */
    suspend fun loadL10n(jsonCodec: Json): Map<Path, Text> {
        // decodeToString reads UTF-8 and replaces malformed byte sequences instead of failing.
        val bytes = Res.readBytes("files/l10n.json")

        // Decodes the file content into a map where keys are strings and values are maps of l10n translated texts.
        val stringKeyToMapOfStringKeyToStringValue = jsonCodec.decodeFromString<Map<String, Map<String, Translation>>>(
            bytes.decodeToString()
        )
        // Converts the dictionary to a map of path to translated texts.
        return stringKeyToMapOfStringKeyToStringValue.toPlainMap()
    }

}
