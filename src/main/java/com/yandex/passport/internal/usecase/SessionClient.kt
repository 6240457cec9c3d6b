/*
 * Uploads a new avatar for a stored account. The image is read through the content resolver,
 * shrunk when its byte size exceeds a limit, re-encoded as JPEG and sent with the account's master
 * token. The account is then synced and the returned avatar URL is passed back. Reading and the
 * request run on the io dispatcher.
 */
package com.yandex.passport.internal.usecase

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.core.graphics.scale
import com.yandex.passport.api.exception.AccountNotFoundException
import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.common.domain.UseCase
import com.yandex.passport.common.url.UrlUtils
import com.yandex.passport.data.network.UpdateAvatarRequest
import com.yandex.passport.internal.core.accounts.AccountsRetriever
import com.yandex.passport.internal.core.accounts.AccountsStorage
import com.yandex.passport.internal.entities.Uid
import com.yandex.passport.internal.network.mappers.EnvironmentDataMapper
import kotlinx.coroutines.withContext
import java.io.ByteArrayOutputStream
import java.io.IOException

internal class UpdateAvatarUseCase(
    private val context: Context,
    private val coroutineDispatchers: CoroutineDispatchers,
    private val updateAvatarRequest: UpdateAvatarRequest,
    private val accountsRetriever: AccountsRetriever,
    private val accountSynchronizer: AccountsStorage,
    private val environmentMapper: EnvironmentDataMapper,
) : UseCase<UpdateAvatarUseCase.Params, UrlUtils>(coroutineDispatchers.default) {

    override suspend fun execute(params: Params): Result<UrlUtils> {
        val account = accountsRetriever.retrieve().findAccountByUid(params.uid)
            ?: return Result.failure(AccountNotFoundException(params.uid))

        val url = try {
            withContext(coroutineDispatchers.io) {
                // openInputStream returns null when the provider cannot open the uri. That null
                // passes through withContext to the elvis below and becomes an "Illegal url"
                // IOException.
                context.contentResolver.openInputStream(UrlUtils.toUri(params.url.urlString))?.use { inputStream ->
                    val imageBytes = inputStream.readBytes()
                    val api = environmentMapper.map(account.uid.environment)
                    val resizedImage = resizeImage(imageBytes)
                    val requestParams = UpdateAvatarRequest.Params(
                        api,
                        account.uidValue,
                        account.masterToken.valueOrThrow,
                        resizedImage
                    )
                    // The request's Result is mapped so that a success carries the new avatar URL
                    // wrapped as UrlUtils.
                    updateAvatarRequest.execute(requestParams).map { UrlUtils(it.avatarUrl) }
                }
            }
        } catch (e: SecurityException) {
            // A SecurityException, such as lacking permission to read the uri, is wrapped in
            // IOException and returned as a failure.
            return Result.failure(IOException(e))
        } ?: return Result.failure(IOException("Illegal url"))
        // Runs for any Result the request returned, success or failure, before that Result is
        // handed back.
        accountSynchronizer.syncAccount(account.account, true)
        return url
    }

    /**
     * Resize image for avatarsUpdate
     * limit payload (not image size) with 7MB
     */
    private suspend fun resizeImage(image: ByteArray): ByteArray {
        val bitmap = BitmapFactory.decodeByteArray(image, 0, image.size)
        var scaledBitmap = bitmap
        var isNeedToScale = false
        // The threshold applies to the encoded byte count, 7 * 1024 * 1024 = 7340032 bytes, not to
        // pixel dimensions. Smaller inputs are only re-encoded.
        if (image.size > 7 * 1024 * 1024) {
            isNeedToScale = true
        }

        //image to bitmap to scale and compress
        if (isNeedToScale) {
            with(bitmap) {
                // The longer side becomes 1000 px and the other side keeps the aspect ratio. The
                // pair's first value is the target width and the second is the target height. For
                // example, 4000x3000 gives c = 0.25, so 1000x750, and 3000x4000 gives 750x1000.
                val (newHeight, newWidth) = if (width > height) {
                    val c: Float = 1000f / width
                    val newHeight = (height.toFloat() * c).toInt()
                    1000 to newHeight
                } else {
                    val c: Float = 1000f / height
                    val newWidth = (width.toFloat() * c).toInt()
                    newWidth to 1000
                }
                scaledBitmap = bitmap.scale(newHeight, newWidth, false)
            }
        }
        return withContext(coroutineDispatchers.default) {
            // Compression recycles both bitmaps, so neither may be used afterwards.
            JpegCompressor(scaledBitmap, bitmap).compress()
        }
    }

    data class Params(val uid: Uid, val url: UrlUtils)

    private class JpegCompressor(
        private val scaledBitmap: Bitmap,
        private val originalBitmap: Bitmap,
    ) {
        fun compress(): ByteArray {
            ByteArrayOutputStream().use { byteArrayOutputStream ->
                scaledBitmap.compress(Bitmap.CompressFormat.JPEG, 85, byteArrayOutputStream)
                originalBitmap.recycle()
                scaledBitmap.recycle()
                return byteArrayOutputStream.toByteArray()
            }
        }
    }
}
