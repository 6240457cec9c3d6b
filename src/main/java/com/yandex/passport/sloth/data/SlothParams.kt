package com.yandex.passport.sloth.data

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import com.yandex.passport.common.account.AccountEnvironment
import com.yandex.passport.common.properties.AuthProperties

/**
 * What a sloth session is started with: the flow to open, the environment of its accounts and the
 * host's properties. Travels in the extras of the activity that hosts the session.
 */
data class SlothParams(
    val variant: SlothVariant,
    val environment: AccountEnvironment,
    val properties: AuthProperties,
    val fallbackSettings: FallbackSettings = FallbackSettings(),
) : Parcelable {

    /**
     * Whether a failed web flow stays on screen instead of falling back to the native forms.
     */
    data class FallbackSettings(val ignoreBackToNativeFallback: Boolean = false)

    fun toBundle(): Bundle = Bundle().also { it.putParcelable(KEY, this) }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        SlothVariantParceler.writeState(variant, out, flags)
        out.writeSerializable(environment)
        out.writeParcelable(properties, flags)
        out.writeInt(if (fallbackSettings.ignoreBackToNativeFallback) 1 else 0)
    }

    companion object {
        private const val KEY = "slothParams"

        @JvmField
        val CREATOR: Parcelable.Creator<SlothParams> = object : Parcelable.Creator<SlothParams> {
            override fun createFromParcel(parcel: Parcel): SlothParams = SlothParams(
                variant = SlothVariantParceler.readState(parcel),
                environment = parcel.readSerializable() as AccountEnvironment,
                properties = requireNotNull(parcel.readParcelable(AuthProperties::class.java.classLoader)),
                fallbackSettings = FallbackSettings(parcel.readInt() != 0),
            )

            override fun newArray(size: Int): Array<SlothParams?> = arrayOfNulls(size)
        }

        fun fromBundle(bundle: Bundle): SlothParams {
            bundle.classLoader = SlothParams::class.java.classLoader
            @Suppress("DEPRECATION")
            return requireNotNull(bundle.getParcelable(KEY)) { "no SlothParams in the bundle" }
        }
    }
}
