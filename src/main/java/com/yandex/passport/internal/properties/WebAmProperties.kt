/*
 * Immutable value of web-authorization fallback flags, a cookie-clearing flag and an optional test
 * id. It implements both WebAmPropertiesApi and Parcelable. fromSource copies any API
 * implementation into this concrete class. writeToParcel and CREATOR share one positional field
 * order.
 */
package com.yandex.passport.internal.properties

import android.os.Parcel
import android.os.Parcelable
import com.yandex.passport.api.WebAmPropertiesApi

/**
 * Properties responsible for web authorization flow
 */
data class WebAmProperties(
    override val ignoreUnsupportedLanguageFallback: Boolean,
    override val ignoreWebViewCrashFallback: Boolean,
    override val ignoreExperimentSettingsFallback: Boolean,
    override val ignoreBackToNativeFallback: Boolean,
    override val testId: String?,
    override val isClearCookiesBeforeAuthorization: Boolean,
) : WebAmPropertiesApi, Parcelable {
    override fun describeContents() = 0
    /**
     * The four fallback flags are written as 1 or 0 ints, then testId as a nullable string, then
     * the cookie flag. createFromParcel passes values by position in the same order, so reordering
     * either side silently swaps flags.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeInt(if (ignoreUnsupportedLanguageFallback) 1 else 0)
            writeInt(if (ignoreWebViewCrashFallback) 1 else 0)
            writeInt(if (ignoreExperimentSettingsFallback) 1 else 0)
            writeInt(if (ignoreBackToNativeFallback) 1 else 0)
            writeString(testId)
            writeInt(if (isClearCookiesBeforeAuthorization) 1 else 0)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<WebAmProperties> {
            override fun createFromParcel(parcel: Parcel): WebAmProperties = with(parcel) {
                WebAmProperties(
                    readInt() != 0,
                    readInt() != 0,
                    readInt() != 0,
                    readInt() != 0,
                    readString(),
                    readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<WebAmProperties?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Copies every property of the given implementation into a new instance. The result gains
         * data-class equality and parcelling regardless of what the source was.
         */
        fun fromSource(source: WebAmPropertiesApi): WebAmProperties {
            return with(source) {
                WebAmProperties(
                    ignoreUnsupportedLanguageFallback,
                    ignoreWebViewCrashFallback,
                    ignoreExperimentSettingsFallback,
                    ignoreBackToNativeFallback,
                    testId,
                    isClearCookiesBeforeAuthorization
                )
            }
        }
    }
}
