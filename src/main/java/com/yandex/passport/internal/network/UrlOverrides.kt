/*
 * Holds URL overrides keyed by URL type and uid value, and cleans each override when it is looked
 * up rather than when it is stored. Lookup drops blank values, prefixes https when no scheme is
 * given, normalizes through UrlUtils and returns null for anything UrlUtils rejects. The class
 * travels between components as a Parcelable. The parcel holds the entry count, then each entry as
 * type name, uid code and nullable URL, and readFromParcel must read the fields in exactly that
 * order.
 */
package com.yandex.passport.internal.network

import android.os.Parcel
import android.os.Parcelable
import com.yandex.passport.api.UidValue
import com.yandex.passport.api.UrlOverrideSource
import com.yandex.passport.api.UrlType
import com.yandex.passport.common.url.UrlUtils

class UrlOverrides(
    override val overrides: Map<Pair<UrlType, UidValue>, String?>,
) : UrlOverrideSource, Parcelable {
    /**
     * Returns null when the key is absent, the stored value is null or blank, or the normalized
     * URL fails validation.
     */
    fun getUrl(spec: Pair<UrlType, UidValue>): String? = overrides[spec]?.let { normalizeUrl(it) }

    override fun writeToParcel(parcel: Parcel, flags: Int) = writeOverrides(this, parcel, flags)

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UrlOverrides> = object : Parcelable.Creator<UrlOverrides> {
            override fun createFromParcel(parcel: Parcel): UrlOverrides = readFromParcel(parcel)

            override fun newArray(size: Int): Array<UrlOverrides?> = arrayOfNulls(size)
        }

        private fun normalizeUrl(source: String?): String? {
            val url = source?.takeIf { it.isNotBlank() } ?: return null
            val normalizedUri = withHttpsScheme(url).let { UrlUtils.normalizeUri(UrlUtils.parseUri(it)) }
            // The normalized URI is turned into a string and validated, then converted again for
            // the return value.
            return normalizedUri
                .takeIf { UrlUtils.isValidUrl(UrlUtils.toUrlString(it)) }
                ?.let { UrlUtils.toUrlString(it) }
        }

        private fun withHttpsScheme(url: String): String {
            return if ("://" in url) {
                url
            } else {
                "https://$url"
            }
        }

        /**
         * Wraps another source's override map in this Parcelable type.
         */
        fun of(passportUrlOverride: UrlOverrideSource) =
            UrlOverrides(passportUrlOverride.overrides)

        /**
         * LinkedHashMap keeps entries in parcel order; UrlType is rebuilt from its stored name and
         * UidValue from its integer code.
         */
        fun readFromParcel(parcel: Parcel): UrlOverrides {
            val size = parcel.readInt()
            val map = LinkedHashMap<Pair<UrlType, UidValue>, String?>()
            for (i in 0 until size) {
                val urlType = UrlType.valueOf(parcel.readString()!!)
                val uidValue = UidValue.Factory.fromCode(parcel.readInt())
                val url = parcel.readString()
                map[urlType to uidValue] = url
            }
            return UrlOverrides(map.toMap())
        }

        fun writeOverrides(overrides: UrlOverrides, parcel: Parcel, flags: Int) {
            parcel.writeInt(overrides.overrides.size)
            overrides.overrides.forEach { (spec, url) ->
                val (urlType, uidValue) = spec
                parcel.writeString(urlType.name)
                parcel.writeInt(uidValue.code)
                parcel.writeString(url)
            }
        }
    }
}
