/*
 * Wraps another DomikResult together with a phone number. Every member is delegated to the wrapped
 * result except the skip set and parceling. The inner result is nested inside this one's parcel.
 */
package com.yandex.passport.internal.ui.domik

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import java.util.EnumSet

class PhoneDomikResult(
    private val domikResult: DomikResult,
    val phoneNumber: String
) : DomikResult by domikResult {

    /**
     * Without this override, delegation would forward toBundle to the inner result and bundle that
     * object, losing phoneNumber. The interface default bundles this wrapper instead.
     */
    override fun toBundle(): Bundle = super.toBundle()

    // The phone is already bound, so the bind-phone step is skipped as well
    override val skipFinishRegistrationActivities: EnumSet<DomikFlow>
        get() {
            // For example, an inner set of {X} becomes {X, BIND_PHONE}. If BIND_PHONE is already
            // present, the EnumSet keeps a single copy.
            val list: List<DomikFlow> =
                domikResult.skipFinishRegistrationActivities.toList() + DomikFlow.BIND_PHONE
            // A new set is built on every read, so changing the returned set does not touch the
            // inner result.
            return EnumSet.noneOf(DomikFlow::class.java).apply {
                addAll(list)
            }
        }

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeParcelable(domikResult, flags)
        out.writeString(phoneNumber)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PhoneDomikResult> {
            override fun createFromParcel(parcel: Parcel) =
                PhoneDomikResult(
                    parcel.readParcelable(PhoneDomikResult::class.java.classLoader)!!,
                    parcel.readString()!!
                )

            override fun newArray(size: Int) = arrayOfNulls<PhoneDomikResult>(size)
        }
    }
}
