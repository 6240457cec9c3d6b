package com.yandex.passport.internal.provider.communication

import android.os.Bundle
import android.os.Message
import android.os.Parcel
import android.os.Parcelable
import com.yandex.passport.internal.util.ClassLoaderProvider

/**
 * Response from host application. Result of [IpcCommand]
 */
internal sealed class HostResponse : Parcelable {

    /**
     * Carries the host's push token
     */
    data class PushTokenResponse(
        val token: String?
    ) : HostResponse() {

        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(token)
        }

        companion object CREATOR : Parcelable.Creator<PushTokenResponse> {

            override fun createFromParcel(parcel: Parcel): PushTokenResponse =
                PushTokenResponse(parcel.readString())

            override fun newArray(size: Int): Array<PushTokenResponse?> = arrayOfNulls(size)
        }
    }

    /**
     * Wraps this [HostResponse] in a [Message] with what = 110
     */
    fun toMessage(): Message {
        return Message.obtain(null, 110, Bundle().apply {
            putParcelable("HostResponse", this@HostResponse)
        })
    }

    companion object HostResponseFactory {

        private fun extractException(bundle: Bundle): Result<HostResponse>? {
            val throwable = bundle.getSerializable("exception") as? Throwable
            throwable?.let {
                return Result.failure(it)
            }
            return null
        }

        /**
         * Reads a [HostResponse] or a transported exception from [bundle],
         * or fails with [IllegalStateException] if neither is present
         */
        fun fromBundle(bundle: Bundle): Result<HostResponse> {
            bundle.classLoader = ClassLoaderProvider.classLoader
            val response = bundle.getParcelable<HostResponse>("HostResponse")
            response?.let {
                return Result.success(it)
            }
            extractException(bundle)?.let {
                return it
            }
            return Result.failure(IllegalStateException("Unknown object in bundle"))
        }

        /**
         * Wraps this exception in a [Message] with what = 110
         */
        fun Throwable.exceptionToMessage(): Message {
            return Message.obtain(null, 110, Bundle().apply {
                putSerializable("exception", this@exceptionToMessage)
            })
        }
    }
}
