package com.yandex.passport.internal.ui.bouncer.model

/**
 * Holds what the web login tells the bouncer before its result (the phone number it stored), so the
 * login result can carry it.
 */
internal class AdditionalInfoSaver {

    var phoneNumber: String? = null
        private set

    fun savePhoneNumber(number: String) {
        phoneNumber = number
    }
}
