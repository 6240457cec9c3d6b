/*
 * Decodes a JSON config payload and reads one product's update settings from the record whose id
 * is common. parse decodes the bytes and then hands off to extractUpdateInfo, which finds fields
 * by names prefixed with the product name. Every failure surfaces as one of the two ParseException
 * objects.
 */
package forceupdate

import kotlinx.serialization.json.Json

object UpdateParser {
    sealed class ParseException(message: String) : Exception(message) {
        object InvalidFormatException : ParseException("Invalid format")
        object DecodingException : ParseException("Decoding error")
    }
    
    /**
     * Keys the payload has but the model lacks are skipped instead of failing the decode.
     */
    private val json = Json {
        ignoreUnknownKeys = true
    }
    
    @Throws(ParseException.DecodingException::class, ParseException.InvalidFormatException::class)
    fun parse(data: ByteArray, productName: String): UpdateInfo {
        return try {
            val payload = json.decodeFromString(
                ConfigResponse.serializer(),
                data.decodeToString(),
            )
            extractUpdateInfo(payload, productName)
                ?: throw ParseException.InvalidFormatException
        } catch (e: ParseException) {
            throw e
        } catch (e: Exception) {
            throw ParseException.DecodingException
        }
    }
    
    private fun extractUpdateInfo(config: ConfigResponse, productName: String): UpdateInfo? {
        // Without a common record, null is returned and parse throws InvalidFormatException.
        val commonRecord = config.records.items.find { it.recordId == "common" } ?: return null
        
        // For productName app, the keys are app_force_version, app_current_version,
        // app_force_update_disabled and app_min_sdk.
        val forceVersionKey = "${productName}_force_version"
        val currentVersionKey = "${productName}_current_version"
        val disabledKey = "${productName}_force_update_disabled"
        val minSdkKey = "${productName}_min_sdk"
        
        val forceVersion = commonRecord.fields.find { it.fieldId == forceVersionKey }
            ?.fieldValue?.stringValue?.let { AppVersion.parse(it) }
            
        val currentVersion = commonRecord.fields.find { it.fieldId == currentVersionKey }
            ?.fieldValue?.stringValue?.let { AppVersion.parse(it) }

        val disabled = commonRecord.fields.find { it.fieldId == disabledKey }
            ?.fieldValue?.boolValue
            
        val minSdkVersion = commonRecord.fields.find { it.fieldId == minSdkKey }
            ?.fieldValue?.stringValue?.let { AppVersion.parse(it) }
        
        // Both versions are required, a missing disabled flag becomes false, and minSdkVersion may
        // stay null.
        return if (forceVersion != null && currentVersion != null) {
            UpdateInfo(forceVersion, currentVersion, disabled ?: false, minSdkVersion)
        } else {
            null
        }
    }
}
