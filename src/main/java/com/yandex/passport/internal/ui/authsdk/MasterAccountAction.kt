/*
 * A flow step that asks the server which permissions an external app would get for the chosen
 * account. process first runs the suggested-language use case synchronously. It then requests
 * permissions with the account's master token and the presenter's properties, and on success moves
 * to a TokenState holding the response. An invalid token invalidates the stored token, asks for a
 * new login and moves to an AccountChangeState. IO, JSON and message errors are reported to the
 * presenter and end the chain with null. Only the account is written to the parcel.
 */
package com.yandex.passport.internal.ui.authsdk

import android.os.Parcel
import android.os.Parcelable
import com.yandex.passport.common.exception.InvalidTokenException
import com.yandex.passport.data.exceptions.PassportMessageException
import com.yandex.passport.internal.account.MasterAccount
import com.yandex.passport.internal.network.BlockingUseCaseRunner
import com.yandex.passport.internal.report.reporters.ReportReason
import com.yandex.passport.internal.usecase.SuggestedLanguageUseCase
import java.io.IOException
import org.json.JSONException

internal class MasterAccountAction(
    private val masterAccount: MasterAccount
) : AuthSdkAction() {

    override fun process(presenter: AuthSdkViewModel): AuthSdkAction? {
        return try {
            val language = BlockingUseCaseRunner.runUseCase(
                presenter.useCase,
                SuggestedLanguageUseCase.Params(masterAccount.uid.environment, null)
            )

            val authResponse = presenter.client.getExternalApplicationPermissions(
                masterAccount.masterToken,
                presenter.properties.clientId,
                presenter.properties.scopes,
                language!!,
                presenter.properties.responseType,
                presenter.properties.callerAppId,
                presenter.properties.callerFingerprint,
                presenter.properties.getTurboAppIdHash()
            )
            TokenState(authResponse, masterAccount)
        } catch (e: InvalidTokenException) {
            presenter.accountsHelper.invalidateMasterToken(masterAccount, ReportReason.AUTH_SDK_NATIVE)
            presenter.showLoginRequest(masterAccount.uid)
            AccountChangeState(masterAccount.uid, true)
        } catch (e: IOException) {
            presenter.onError(e, masterAccount)
            null
        } catch (e: JSONException) {
            presenter.onError(e, masterAccount)
            null
        } catch (e: PassportMessageException) {
            presenter.onError(e, masterAccount)
            null
        }
    }

    override fun getMasterAccount(): MasterAccount {
        return masterAccount
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(masterAccount, flags)
    }

    class ParcelCreator : Parcelable.Creator<MasterAccountAction> {
        override fun createFromParcel(parcel: Parcel): MasterAccountAction {
            return MasterAccountAction(
                parcel.readParcelable<MasterAccount>(MasterAccountAction::class.java.classLoader)!!
            )
        }

        override fun newArray(size: Int): Array<MasterAccountAction?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MasterAccountAction> = ParcelCreator()
    }
}
