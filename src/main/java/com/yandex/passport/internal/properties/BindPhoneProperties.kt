/*
 * Carries bind-phone request settings as a Parcelable that also implements BindPhoneSource. from
 * copies any BindPhoneSource into this class, converting the uid and the web AM properties on the
 * way. writeToParcel and Creator.createFromParcel share one field order: theme name, uid, phone,
 * editable flag, a presence marker with web AM properties, the partition list, then the headers.
 * If one side changes without the other, every later field is misread.
 */
package com.yandex.passport.internal.properties

import android.os.Parcel
import android.os.Parcelable
import com.yandex.passport.api.BindPhoneSource
import com.yandex.passport.api.PartitionSet
import com.yandex.passport.api.PassportTheme
import com.yandex.passport.internal.entities.Uid
import com.yandex.passport.internal.serialization.UidListParcelSerializer

data class BindPhoneProperties(
    override val theme: PassportTheme,
    override val uid: Uid,
    override var phoneNumber: String?,
    override var isPhoneEditable: Boolean,
    override val webAmProperties: WebAmProperties?,
    override val partitions: PartitionSet,
    override val headers: Map<String, String>
) : BindPhoneSource, Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(theme.name)
        uid.writeToParcel(out, flags)
        out.writeString(phoneNumber)
        out.writeInt(if (isPhoneEditable) 1 else 0)
        // A 0 marker stands for absent web AM properties and a 1 means the object follows; the
        // reader checks this marker before parsing.
        if (webAmProperties == null)
            out.writeInt(0)
        else {
            out.writeInt(1)
            webAmProperties.writeToParcel(out, flags)
        }
        with(UidListParcelSerializer) { partitions.writeUidList(out, flags) }
        // Headers go out as a count followed by alternating keys and values, so two headers are
        // written as 2, k1, v1, k2, v2.
        out.writeInt(headers.size)
        headers.forEach { (key, value) ->
            out.writeString(key)
            out.writeString(value)
        }
    }

    class Creator : Parcelable.Creator<BindPhoneProperties> {
        override fun createFromParcel(parcel: Parcel): BindPhoneProperties = BindPhoneProperties(
            theme = PassportTheme.valueOf(parcel.readString()!!),
            uid = Uid.CREATOR.createFromParcel(parcel),
            phoneNumber = parcel.readString(),
            isPhoneEditable = parcel.readInt() != 0,
            webAmProperties = if (parcel.readInt() == 0) null else WebAmProperties.CREATOR.createFromParcel(parcel),
            partitions = UidListParcelSerializer.readUidList(parcel),
            headers = buildMap {
                // Reads exactly the stored count of pairs; a null key or value fails at the
                // non-null assertion.
                repeat(parcel.readInt()) {
                    put(
                        parcel.readString()!!,
                        parcel.readString()!!
                    )
                }
            }
        )

        override fun newArray(size: Int): Array<BindPhoneProperties?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BindPhoneProperties> = Creator()

        fun from(
            properties: BindPhoneSource
        ): BindPhoneProperties = properties.run {
            BindPhoneProperties(
                theme = theme,
                uid = Uid.from2(uid),
                phoneNumber = phoneNumber,
                isPhoneEditable = isPhoneEditable,
                webAmProperties = webAmProperties?.toWebAmProperties(),
                partitions = partitions,
                headers = headers
            )
        }
    }
}
