package com.yandex.passport.api

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A sealed interface representing different types of backgrounds.
 *
 * The current supported implementations are:
 * - [com.yandex.passport.api.Background.Default]: Represents the default background.
 * - [com.yandex.passport.api.Background.Custom]: Represents a custom background with a specific drawable resource ID.
 */
sealed interface Background : Parcelable {

    /**
     * Default, pre-defined background
     */
    @Parcelize
    object Default : Background

    /**
     * Custom background, in this case you should provide drawable with specified id
     */
    @Parcelize
    data class Custom(val backgroundResId: Int) : Background
}
