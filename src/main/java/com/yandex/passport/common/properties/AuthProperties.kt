/*
 * Holds three auth flags and an optional label, and moves them across Android Parcels.
 * writeToParcel and PropertiesCreator.createFromParcel must use the same field order: primary,
 * label, secure, visible.
 */
package com.yandex.passport.common.properties

import android.os.Parcel
import android.os.Parcelable

class AuthProperties(
  val primary: Boolean = false,
  val label: String? = null,
  val secure: Boolean = false,
  val visible: Boolean = false,
) : Parcelable {
  override fun describeContents() = 0

  override fun writeToParcel(out: Parcel, flags: Int) {
    // Booleans travel as ints, 1 for true and 0 for false; reading treats any nonzero value as
    // true.
    out.writeInt((if (primary) 1 else 0))
    out.writeString(label)
    out.writeInt((if (secure) 1 else 0))
    out.writeInt((if (visible) 1 else 0))
  }

  internal class PropertiesCreator : Parcelable.Creator<AuthProperties> {
    override fun createFromParcel(source: Parcel): AuthProperties {
      return AuthProperties(
        source.readInt() != 0,
        source.readString(),
        source.readInt() != 0,
        source.readInt() != 0
      )
    }

    override fun newArray(size: Int): Array<AuthProperties?> {
      return arrayOfNulls(size)
    }
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<AuthProperties> = PropertiesCreator()

    /**
     * Null flags become false, e.g. create(null, "x", true, null) gives primary=false,
     * secure=true, visible=false.
     */
    fun create(
      primaryFlag: Boolean?,
      label: String?,
      secureFlag: Boolean?,
      visibleFlag: Boolean?
    ): AuthProperties = AuthProperties(
      primaryFlag ?: false,
      label,
      secureFlag ?: false,
      visibleFlag ?: false
    )
  }
}
