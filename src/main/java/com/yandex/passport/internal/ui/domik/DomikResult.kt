/*
 * Defines the parcelable result of a login flow and how it is stored in and read back from a
 * Bundle under the single key "domik-result". The create method builds a LoginDomikResult with no
 * additional info. fromBundle and fromBundleOrNull read back whatever parcelable sits under that
 * key.
 */
package com.yandex.passport.internal.ui.domik

import android.os.Bundle
import android.os.Parcelable
import androidx.core.os.bundleOf
import com.yandex.passport.api.LoginAction
import com.yandex.passport.internal.account.MasterAccount
import com.yandex.passport.internal.entities.ClientToken
import java.util.EnumSet

interface DomikResult : Parcelable {

    val masterAccount: MasterAccount

    val userEntity: ClientToken?

    val loginAction: LoginAction

    val additionalInfo: String?

    val skipFinishRegistrationActivities: EnumSet<DomikFlow>

    fun toBundle(): Bundle = bundleOf("domik-result" to this)

    companion object {

        fun create(
            masterAccount: MasterAccount,
            userEntity: ClientToken?,
            loginAction: LoginAction,
            skipFinishRegistrationActivities: EnumSet<DomikFlow> = EnumSet.noneOf(DomikFlow::class.java)
        ): DomikResult {
            return LoginDomikResult(
                masterAccount = masterAccount,
                userEntity = userEntity,
                loginAction = loginAction,
                skipFinishRegistrationActivities = skipFinishRegistrationActivities
            )
        }

        fun fromBundle(bundle: Bundle): DomikResult {
            // If the key is missing, error throws IllegalStateException, unlike fromBundleOrNull,
            // which returns null.
            return fromBundleOrNull(bundle) ?: error("no domik-result in the bundle")
        }

        fun fromBundleOrNull(bundle: Bundle): DomikResult? {
            return bundle.getParcelable("domik-result")
        }
    }
}
