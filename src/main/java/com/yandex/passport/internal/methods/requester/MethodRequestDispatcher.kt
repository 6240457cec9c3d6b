package com.yandex.passport.internal.methods.requester

import android.content.Context
import android.net.Uri
import com.yandex.passport.internal.methods.ApiMethod
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The calling side of the cross-process account API: sends a method to the InternalProvider of the
 * application and decodes its reply.
 */
internal class MethodRequestDispatcher(private val context: Context) {

    suspend fun dispatch(method: ApiMethod): Result<Any?> = withContext(Dispatchers.IO) { execute(method) }

    fun execute(method: ApiMethod): Result<Any?> {
        val reply = try {
            context.contentResolver.call(
                providerUri(context.packageName),
                method.methodName,
                null,
                method.toBundle()
            )
        } catch (e: Exception) {
            return Result.failure(e)
        } ?: return Result.failure(IllegalStateException("no reply to ${method.methodName}"))
        return method.parseResponse(reply)
    }

    companion object {

        /** The authority [com.yandex.passport.internal.provider.InternalProvider] is declared under. */
        fun authority(packageName: String) = "$packageName.passport.internal"

        fun providerUri(packageName: String): Uri = Uri.parse("content://${authority(packageName)}")
    }
}
