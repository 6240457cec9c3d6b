/*
 * Reads and writes a MasterAccount through a Parcel by nesting it as a Bundle, using the
 * MasterAccount companion's fromBundle and toBundle.
 */
package com.yandex.passport.internal.entities

import android.os.Parcel
import com.yandex.passport.internal.account.MasterAccount

internal object AccountParceler {
    internal fun read(parcel: Parcel): MasterAccount = MasterAccount.MasterAccountCompanion.let { companion ->
        companion.fromBundle(parcel.readBundle(MasterAccount::class.java.classLoader)!!)
    }
    internal fun MasterAccount.write(parcel: Parcel, flags: Int) =
        parcel.writeBundle(MasterAccount.MasterAccountCompanion.toBundle(this))
}
