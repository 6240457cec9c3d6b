/*
 * Carries the result of a granted authorization (token info, account uid, client id, an optional
 * JWT and the combined scope codes) as a Parcelable. create builds it by merging already-granted
 * and newly requested scope groups into one list without duplicates. writeToParcel and CREATOR
 * must write and read the fields in the same order. An int marker goes before the optional JWT.
 */
package com.yandex.passport.internal.ui.authsdk

import android.os.Parcel
import android.os.Parcelable
import com.yandex.passport.internal.entities.JwtToken
import com.yandex.passport.internal.entities.Uid
import com.yandex.passport.internal.network.response.AuthResponse
import com.yandex.passport.internal.network.response.TokenInfo

class AuthSdkGrant(
    val result: TokenInfo,
    val uid: Uid,
    val clientId: String,
    val authInfo: JwtToken?,
    val scopeCodes: ArrayList<String>
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(this.result, flags)
        this.uid.writeToParcel(dest, flags)
        dest.writeString(this.clientId)
        // A 0 or 1 marker is written before authInfo so createFromParcel knows whether JwtToken
        // data follows. Without it, a null token would shift every later field.
        if (this.authInfo == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            this.authInfo.writeToParcel(dest, flags)
        }
        dest.writeStringList(this.scopeCodes)
    }

    companion object {
        fun create(
            result: TokenInfo,
            uid: Uid,
            clientId: String,
            authInfo: JwtToken?,
            alreadyGrantedScopes: List<AuthResponse.ScopeGroup>,
            requestedScopes: List<AuthResponse.ScopeGroup>
        ): AuthSdkGrant {
            // Already-granted codes come first, and distinct keeps the first occurrence of each.
            // If the mapped lists are [a, b] and [b, c], scopeCodes becomes [a, b, c].
            val newScopeCodes = (ResponseAccountsMapper.toAccounts(alreadyGrantedScopes) +
                    ResponseAccountsMapper.toAccounts(requestedScopes)).distinct()
            return AuthSdkGrant(
                result = result,
                uid = uid,
                clientId = clientId,
                authInfo = authInfo,
                scopeCodes = ArrayList(newScopeCodes)
            )
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<AuthSdkGrant> {
            override fun createFromParcel(parcel: Parcel): AuthSdkGrant {
                // Reads the fields in exactly the order writeToParcel wrote them. The !! calls
                // throw if result, clientId or the scope list come back null.
                return AuthSdkGrant(
                    result = parcel.readParcelable<TokenInfo>(AuthSdkGrant::class.java.classLoader)!!,
                    uid = Uid.CREATOR.createFromParcel(parcel),
                    clientId = parcel.readString()!!,
                    authInfo = if (parcel.readInt() == 0) null else JwtToken.CREATOR.createFromParcel(parcel),
                    scopeCodes = parcel.createStringArrayList()!!
                )
            }

            override fun newArray(size: Int): Array<AuthSdkGrant?> {
                return arrayOfNulls(size)
            }
        }
    }
}
