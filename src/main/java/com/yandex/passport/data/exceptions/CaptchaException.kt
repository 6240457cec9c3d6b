/*
 * ErrorDetailsException that also privately keeps a captcha URL and key; a null error or
 * description becomes an empty string.
 */
package com.yandex.passport.data.exceptions

class CaptchaException(
    error: String?,
    description: String?,
    private val captchaUrl: String,
    private val captchaKey: String
) : ErrorDetailsException(error ?: "", description ?: "") {
}
