/*
 * Holds a formatted phone number and flags for whether it is valid for calls and for flash calls.
 */
package com.yandex.passport.data.models

data class PhoneNumberValidationResult(
    val formattedPhoneNumber: String,
    val validForCall: Boolean,
    val validForFlashCall: Boolean
)
