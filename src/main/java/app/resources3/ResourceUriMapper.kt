/*
 * Produces a key string for Android resource URIs that changes with night mode. Non-f_2 data gives
 * null, and other schemes or a non-integer first o() entry give data.toString(). Resource URIs are
 * rebuilt from the resource entry name and suffixed with the night bits.
 */
package app.resources3

import android.content.ContentResolver
import android.content.Context
import android.content.res.Configuration
import image.options.ImageOptions
import image.options.context
import S3.f_2

public class ResourceUriMapper(
    private val context: Context?,
) : StorageFormatter {
    /**
     * Keeps only the night bits of uiMode: 32 for night, 16 for day, 0 if undefined.
     */
    private fun Configuration.nightModeFlags() = uiMode and Configuration.UI_MODE_NIGHT_MASK

    override fun format(data: Any, options: ImageOptions, type: StorageFormatter.StorageType): String? {
        if (data !is f_2) return null
        if (data.scheme != ContentResolver.SCHEME_ANDROID_RESOURCE) return data.toString()
        // 1) get key
        val resourceId = data.o().firstOrNull()?.toIntOrNull() ?: return data.toString()

        // 2) add configuration
        val context = context ?: options.context
        val uri = data.k().a(context.resources.getResourceEntryName(resourceId)).build()
        val config = context.resources.configuration
        // The key carries the night mode flags, so a theme change yields a different key
        val version = "${config.nightModeFlags()}"
        return "$uri-$version"
    }
}
