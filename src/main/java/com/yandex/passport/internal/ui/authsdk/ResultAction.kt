/*
 * A final flow step that hands a finished grant to the presenter and returns null, so no further
 * step follows. Its parcel holds only the grant, which is written and read back through the
 * grant's own parcel methods.
 */
package com.yandex.passport.internal.ui.authsdk

import android.os.Parcel
import android.os.Parcelable

internal class ResultAction(
    private val result: AuthSdkGrant
) : AuthSdkAction() {

    override fun process(presenter: AuthSdkViewModel): AuthSdkAction? {
        presenter.onTokenResult(result)
        return null
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        result.writeToParcel(dest, flags)
    }

    class ParcelCreator : Parcelable.Creator<ResultAction> {
        override fun createFromParcel(parcel: Parcel): ResultAction {
            return ResultAction(AuthSdkGrant.CREATOR.createFromParcel(parcel))
        }

        override fun newArray(size: Int): Array<ResultAction?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ResultAction> = ParcelCreator()
    }
}
