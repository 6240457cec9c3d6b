/*
 * Concrete DomikResult that writes itself to a Parcel by hand. createFromParcel must read the
 * fields in exactly the order writeToParcel writes them: account, token flag and token, action
 * name, additional info, then the skip set. Adding or reordering a field means changing both sides
 * together.
 */
package com.yandex.passport.internal.ui.domik

import android.os.Parcel
import android.os.Parcelable
import com.yandex.passport.api.LoginAction
import com.yandex.passport.api.StringValues
import com.yandex.passport.internal.account.MasterAccount
import com.yandex.passport.internal.entities.AccountParceler
import com.yandex.passport.internal.entities.ClientToken
import com.yandex.passport.internal.serialization.PassportStringParcelSerializer
import java.util.EnumSet
import kotlinx.parcelize.parcelableCreator

class LoginDomikResult(
    override val masterAccount: MasterAccount,
    override val userEntity: ClientToken?,
    override val loginAction: LoginAction,
    override val additionalInfo: String? = null,
    override val skipFinishRegistrationActivities: EnumSet<DomikFlow> = EnumSet.noneOf(DomikFlow::class.java)
) : Parcelable, DomikResult {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(AccountParceler) { masterAccount.write(out, flags) }
        out.writeInt(if (userEntity == null) 0 else 1)
        userEntity?.writeToParcel(out, flags)
        out.writeString(loginAction.name)
        with(PassportStringParcelSerializer) { additionalInfo?.let(::StringValues).writeToParcel(out, flags) }
        out.writeSerializable(skipFinishRegistrationActivities)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<LoginDomikResult> {
            override fun createFromParcel(parcel: Parcel) =
                LoginDomikResult(
                    masterAccount = AccountParceler.read(parcel),
                    userEntity = if (parcel.readInt() == 0) null else parcelableCreator<ClientToken>().createFromParcel(parcel),
                    loginAction = LoginAction.valueOf(parcel.readString()!!),
                    additionalInfo = PassportStringParcelSerializer.readFromParcel(parcel)?.value,
                    skipFinishRegistrationActivities = @Suppress("UNCHECKED_CAST") (parcel.readSerializable() as EnumSet<DomikFlow>)
                )

            override fun newArray(size: Int) = arrayOfNulls<LoginDomikResult>(size)
        }
    }
}
