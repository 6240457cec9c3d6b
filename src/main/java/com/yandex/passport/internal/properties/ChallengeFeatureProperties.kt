package com.yandex.passport.internal.properties

import android.os.Bundle
import android.os.Parcelable
import com.yandex.passport.internal.entities.Uid
import com.yandex.passport.internal.util.ClassLoaderProvider
import kotlinx.parcelize.Parcelize

/**
 * What the delete-forever screen is started with: the account to delete, the progress it shows
 * while it works, and the headers its sign-in web page (sloth) sends.
 */
@Parcelize
class ChallengeFeatureProperties internal constructor(
    val uid: Uid,
    val progressProperties: ProgressProperties,
    val slothSettings: Map<String, String> = emptyMap(),
) : Parcelable {

    fun toBundle(): Bundle = Bundle().also { it.putParcelable(KEY, this) }

    companion object {
        const val KEY = "passport-delete-account-properties"

        /** Throws IllegalStateException when the bundle holds none. */
        fun fromBundle(bundle: Bundle): ChallengeFeatureProperties {
            bundle.classLoader = ClassLoaderProvider.getClassLoader()
            return checkNotNull(bundle.getParcelable<ChallengeFeatureProperties>(KEY)) {
                "Bundle has no " + ChallengeFeatureProperties::class.java.simpleName
            }
        }
    }
}
