package com.yandex.passport.internal.ui.bouncer.roundabout.items

/**
 * The roundabout item variant
 */
sealed interface AccountVariant {

    object PlainVariantA : AccountVariant

    object PlainVariantB : AccountVariant

    object PlainVariantC : AccountVariant

    object PlainVariantD : AccountVariant

    object PlainVariantE : AccountVariant

    data class SocialVariant(
        val provider: SocialProvider
    ) : AccountVariant {
        /**
         * The avatar transformation's content tag uses this text, so it must differ per provider.
         */
        override fun toString(): String = "Social(provider=$provider)"
    }

    object PlainVariantG : AccountVariant

    object PlainVariantH : AccountVariant
}
