/*
 * Holds six animation resource ids for opening and closing screens and carries them across Parcel
 * boundaries. An instance comes either from the constructor or from copying any
 * PassportAnimationTheme. CREATOR rebuilds an instance by reading the ints back in the same order
 * writeToParcel wrote them.
 */
package com.yandex.passport.internal

import android.os.Parcel
import android.os.Parcelable
import com.yandex.passport.api.PassportAnimationTheme

data class AnimationTheme(
    override val openEnterAnimation: Int,
    override val openExitAnimation: Int,
    override val closeForwardEnterAnimation: Int,
    override val closeForwardExitAnimation: Int,
    override val closeBackEnterAnimation: Int,
    override val closeBackExitAnimation: Int,
) : PassportAnimationTheme, Parcelable {

    /**
     * The write order is the format: createFromParcel reads by position, so reordering either side
     * silently swaps animations.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(openEnterAnimation)
        out.writeInt(openExitAnimation)
        out.writeInt(closeForwardEnterAnimation)
        out.writeInt(closeForwardExitAnimation)
        out.writeInt(closeBackEnterAnimation)
        out.writeInt(closeBackExitAnimation)
    }

    /**
     * No file descriptors are written, so no content flags are reported.
     */
    override fun describeContents(): Int = 0

    class AnimationThemeCreator : Parcelable.Creator<AnimationTheme> {
        override fun createFromParcel(parcel: Parcel): AnimationTheme {
            // Kotlin evaluates named arguments in the order they are written, so each readInt
            // lines up with its matching writeInt.
            return AnimationTheme(
                openEnterAnimation = parcel.readInt(),
                openExitAnimation = parcel.readInt(),
                closeForwardEnterAnimation = parcel.readInt(),
                closeForwardExitAnimation = parcel.readInt(),
                closeBackEnterAnimation = parcel.readInt(),
                closeBackExitAnimation = parcel.readInt(),
            )
        }

        override fun newArray(size: Int) = arrayOfNulls<AnimationTheme>(size)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<AnimationTheme> = AnimationThemeCreator()

        /**
         * Copies the six values so that any PassportAnimationTheme implementation can be parceled
         * as this class.
         */
        fun fromPassportAnimationTheme(passportAnimationTheme: PassportAnimationTheme) = AnimationTheme(
            openEnterAnimation = passportAnimationTheme.openEnterAnimation,
            openExitAnimation = passportAnimationTheme.openExitAnimation,
            closeForwardEnterAnimation = passportAnimationTheme.closeForwardEnterAnimation,
            closeForwardExitAnimation = passportAnimationTheme.closeForwardExitAnimation,
            closeBackEnterAnimation = passportAnimationTheme.closeBackEnterAnimation,
            closeBackExitAnimation = passportAnimationTheme.closeBackExitAnimation,
        )
    }
}
