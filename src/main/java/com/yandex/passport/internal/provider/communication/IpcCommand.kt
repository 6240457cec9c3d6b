/*
 * Commands travel to the host parceled in a Message bundle under the key "IPCCommand" with what =
 * 100, and the host replies with a HostResponse. The push-token command carries only the platform,
 * written as its enum name.
 */
package com.yandex.passport.internal.provider.communication

import android.os.Bundle
import android.os.Message
import android.os.Parcel
import android.os.Parcelable
import com.yandex.passport.api.PushPlatform

/**
 * Command sent to the host application, answered by a [HostResponse].
 */
internal sealed class IpcCommand : Parcelable {

    /**
     * Wraps this [IpcCommand] in a [Message] with what = 100
     */
    open fun toMessage(): Message {
        return Message.obtain(null, 100, Bundle().apply {
            putParcelable("IPCCommand", this@IpcCommand)
        })
    }

    companion object IpcCommandFactory

    data class PushTokenCommand(
        val platform: PushPlatform
    ) : IpcCommand() {

        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(platform.name)
        }

        companion object CREATOR : Parcelable.Creator<PushTokenCommand> {

            /**
             * Reverses writeToParcel through valueOf, so both sides need the same PushPlatform
             * constants: an unknown name throws IllegalArgumentException, and a null string fails
             * the !! check.
             */
            override fun createFromParcel(parcel: Parcel): PushTokenCommand =
                PushTokenCommand(PushPlatform.valueOf(parcel.readString()!!))

            override fun newArray(size: Int): Array<PushTokenCommand?> = arrayOfNulls(size)
        }
    }
}
