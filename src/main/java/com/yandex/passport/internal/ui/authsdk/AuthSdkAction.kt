/*
 * Base for parcelable auth-flow steps: each step's process returns the next step to run, or null
 * when none follows.
 */
package com.yandex.passport.internal.ui.authsdk

import android.os.Parcel
import android.os.Parcelable
import com.yandex.passport.internal.account.MasterAccount

internal abstract class AuthSdkAction() : Parcelable {
    constructor(unused: Parcel) : this()

    abstract fun process(presenter: AuthSdkViewModel): AuthSdkAction?

    override fun describeContents(): Int = 0
    open fun getMasterAccount(): MasterAccount? = null
}
