/*
 * Holds four display settings, namely animation, size, background and a cancel-button flag, as an
 * immutable Parcelable implementation of PassportProgressProperties. The mutable Builder
 * implements the same interface with the same defaults. createDefault and fromPassport both copy
 * any implementation into this class field by field. The three object fields are written as nested
 * Parcelables and read back with this class's class loader, in the order writeToParcel uses.
 */
package com.yandex.passport.internal.properties

import android.os.Parcel
import android.os.Parcelable
import com.yandex.passport.api.Background
import com.yandex.passport.api.BackgroundType
import com.yandex.passport.api.LayoutSize
import com.yandex.passport.api.PassportProgressProperties

class ProgressProperties internal constructor(
    override val animation: BackgroundType = BackgroundType.Default,
    override val size: LayoutSize = LayoutSize.Dp50Size,
    override val background: Background = Background.Default,
    override val showCancelButton: Boolean = true
) : PassportProgressProperties, Parcelable {

    /**
     * Has no build method; it becomes an instance through toProgressProperties, which accepts it
     * because it implements PassportProgressProperties.
     */
    internal class Builder : PassportProgressProperties {
        override var animation: BackgroundType = BackgroundType.Default
        override var size: LayoutSize = LayoutSize.Dp50Size
        override var background: Background = Background.Default
        override var showCancelButton: Boolean = true
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ProgressProperties) return false
        if (animation != other.animation) return false
        if (size != other.size) return false
        if (background != other.background) return false
        if (showCancelButton != other.showCancelButton) return false

        return true
    }

    override fun hashCode(): Int {
        var result = animation.hashCode()
        result = 31 * result + size.hashCode()
        result = 31 * result + background.hashCode()
        result = 31 * result + showCancelButton.hashCode()
        return result
    }

    override fun toString(): String {
        return "ProgressProperties(" +
            "animation=$animation, " +
            "size=$size, " +
            "background=$background, " +
            "showCancelButton=$showCancelButton" +
        ")"
    }

    internal companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<ProgressProperties> {
            // readParcelable needs a class loader to resolve the nested types that writeParcelable
            // recorded, and the !! turns a null entry into a NullPointerException.
            override fun createFromParcel(parcel: Parcel): ProgressProperties = ProgressProperties(
                animation = parcel.readParcelable<BackgroundType>(ProgressProperties::class.java.classLoader)!!,
                size = parcel.readParcelable<LayoutSize>(ProgressProperties::class.java.classLoader)!!,
                background = parcel.readParcelable<Background>(ProgressProperties::class.java.classLoader)!!,
                showCancelButton = parcel.readInt() != 0
            )

            override fun newArray(size: Int): Array<ProgressProperties?> = arrayOfNulls(size)
        }

        /**
         * The Builder defaults match the constructor defaults, so this yields the same values as
         * ProgressProperties().
         */
        fun createDefault() = Builder().toProgressProperties()

        /**
         * Copies the four fields from any implementation, including a Builder.
         */
        fun fromPassport(passportProgressProperties: PassportProgressProperties) = ProgressProperties(
            animation = passportProgressProperties.animation,
            size = passportProgressProperties.size,
            background = passportProgressProperties.background,
            showCancelButton = passportProgressProperties.showCancelButton
        )
    }

    override fun describeContents(): Int = 0

    /**
     * Writes animation, size, background, then the flag as 1 or 0, matching createFromParcel.
     * writeParcelable records each value's class name ahead of its data.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeParcelable(animation, flags)
        out.writeParcelable(size, flags)
        out.writeParcelable(background, flags)
        out.writeInt(if (showCancelButton) 1 else 0)
    }
}
