package com.yandex.passport.internal.sloth.performers.webcard

import com.yandex.passport.common.url.CommonUrl

/**
 * Events published through WebCardEventSender. BeginChangePassword carries AccountUrlUseCase's
 * outcome as a Result, so collectors handle failure themselves; SetPopupSize keeps absent geometry
 * values null.
 */
sealed interface WebCardEvent {
    /**
     * Показать ошибку.
     */
    data class ShowError(val throwable: Throwable) : WebCardEvent

    /**
     * Открыть URL во внешнем браузере.
     *
     * @param url ссылка, которую нужно открыть.
     * @param isWebViewClosed если true, то веб вьюха при открытии url должна закрыться.
     */
    data class OpenBrowserUrl(val url: CommonUrl, val isWebViewClosed: Boolean) : WebCardEvent

    /**
     * Результат запроса на смену пароля.
     */
    data class BeginChangePassword(val result: Result<Any?>) : WebCardEvent

    /**
     * Изменение размера и анимация веба.
     */
    data class SetPopupSize(
        val mode: String?,
        val cornerRadius: Float?,
        val horizontalMargins: Float?,
        val verticalMargins: Float?,
        val height: Float?,
        val animate: Boolean,
    ) : WebCardEvent
}
