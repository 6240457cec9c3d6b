package com.yandex.passport.internal.ui.bouncer.roundabout.items

/** The account row's subtitle: its two parts (a phone, a login or e-mail, a label) as there are. */
internal object ApiError {
    fun formatLabel(first: CharSequence?, second: CharSequence?): CharSequence? =
        listOfNotNull(first, second).filter { it.isNotBlank() }.joinToString(", ").ifEmpty { null }
}
