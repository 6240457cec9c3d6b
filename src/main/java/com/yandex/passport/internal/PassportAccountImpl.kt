package com.yandex.passport.internal

import android.os.Bundle
import android.os.Parcelable
import androidx.core.os.bundleOf
import com.yandex.passport.api.AccountType
import com.yandex.passport.api.PassportAccount
import com.yandex.passport.internal.entities.Uid
import com.yandex.passport.internal.util.ClassLoaderProvider
import kotlinx.parcelize.Parcelize

/**
 * The library's [PassportAccount]: what the provider answers about an account and what a login
 * result carries. It travels in a bundle under [KEY].
 */
@Parcelize
data class PassportAccountImpl(
    override val uid: Uid,
    override val displayName: String?,
    override val firstName: String?,
    override val lastName: String?,
    override val avatarUrl: String?,
    override val email: String?,
    override val login: String?,
    override val accountType: AccountType,
    override val hasPlus: Boolean,
    override val isYandexoid: Boolean,
) : PassportAccount, Parcelable {

    fun toBundle(): Bundle = bundleOf(KEY to this)

    companion object {
        // The same key the provider's account properties use.
        const val KEY = "passport-account"

        @JvmStatic
        fun isValidBundle(bundle: Bundle): Boolean = bundle.containsKey(KEY)

        /**
         * Throws IllegalStateException when the bundle holds no account.
         */
        @JvmStatic
        @Suppress("DEPRECATION")
        fun fromBundle(bundle: Bundle): PassportAccountImpl {
            bundle.classLoader = ClassLoaderProvider.getClassLoader()
            return bundle.getParcelable(KEY) ?: throw IllegalStateException("Bundle has no $KEY")
        }
    }
}
