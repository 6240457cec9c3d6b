package com.yandex.passport.internal.usecase

import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.common.domain.UseCase
import com.yandex.passport.internal.entities.Uid
import com.yandex.passport.internal.network.PassportUrlBuilder
import com.yandex.passport.sloth.data.PushState

/**
 * The address of the web page a picture push opens for the account: the push's page with the
 * sign-in track and what the user tapped in the notification (a picture, "not me", the device).
 */
internal class PicturePushUrlUseCase(
    coroutineDispatchers: CoroutineDispatchers,
    private val urlRestorer: PassportUrlBuilder,
) : UseCase<PicturePushUrlUseCase.Params, String>(coroutineDispatchers.default) {

    override suspend fun run(params: Params): String {
        val builder = urlRestorer.buildUrl(params.uid.value, params.url).buildUpon()
            .appendQueryParameter("track_id", params.trackId)
        when (val state = params.state) {
            is PushState.PictureClick -> builder.appendQueryParameter("picture_id", state.pictureId)
            PushState.NotMe -> builder.appendQueryParameter("action", "not_me")
            PushState.AboutDevice -> builder.appendQueryParameter("action", "about_device")
        }
        return builder.build().toString()
    }

    data class Params(val trackId: String, val state: PushState, val url: String, val uid: Uid)
}
