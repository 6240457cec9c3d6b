/*
 * Pairs an account Uid with ProgressProperties as a Parcelable and recovers it from a Bundle.
 * writeToParcel and the nested creator must agree on field order: uid first, then
 * progressProperties, each encoded by its own type's parcel methods. fromBundle sets the bundle's
 * class loader from ClassLoaderProvider before the lookup, which unparcelling custom types needs,
 * and fails if the key is absent.
 */
package com.yandex.passport.internal.properties

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import com.yandex.passport.internal.entities.Uid
import com.yandex.passport.internal.util.ClassLoaderProvider

class SetCurrentAccountProperties internal constructor(
    val uid: Uid,
    val progressProperties: ProgressProperties
) :
    Parcelable {

    override fun describeContents(): Int = 0

    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o !is SetCurrentAccountProperties) return false
        if (uid != o.uid) return false
        if (progressProperties != o.progressProperties) return false
        return true
    }

    override fun hashCode(): Int {
        var result = uid.hashCode()
        // This is the usual 31-multiplier combination, consistent with equals comparing both
        // fields.
        result = 31 * result + progressProperties.hashCode()
        return result
    }

    override fun toString(): String =
        "SetCurrentAccountProperties(uid=$uid, progressProperties=$progressProperties)"

    override fun writeToParcel(dest: Parcel, flags: Int) {
        uid.writeToParcel(dest, flags)
        progressProperties.writeToParcel(dest, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SetCurrentAccountProperties> =
            SetCurrentAccountPropertiesCreator()

        /**
         * Throws IllegalStateException naming this class when nothing is stored under the key.
         */
        fun fromBundle(bundle: Bundle): SetCurrentAccountProperties {
            bundle.classLoader = ClassLoaderProvider.getClassLoader()
            return checkNotNull(
                bundle.getParcelable<SetCurrentAccountProperties>("passport-set-current-account-properties")
            ) {
                "Bundle has no " + SetCurrentAccountProperties::class.java.simpleName
            }
        }
    }

    internal class SetCurrentAccountPropertiesCreator : Parcelable.Creator<SetCurrentAccountProperties> {
        /**
         * Reads fields in the same order writeToParcel wrote them; swapping either side would
         * misread the parcel.
         */
        override fun createFromParcel(source: Parcel): SetCurrentAccountProperties =
            SetCurrentAccountProperties(
                uid = Uid.CREATOR.createFromParcel(source),
                progressProperties = ProgressProperties.CREATOR.createFromParcel(source)
            )

        override fun newArray(size: Int): Array<SetCurrentAccountProperties?> {
            return arrayOfNulls(size)
        }
    }
}
