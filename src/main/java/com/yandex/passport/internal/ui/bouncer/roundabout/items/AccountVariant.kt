/*
 * Closed set of account kinds a roundabout row can show; only SocialVariant carries data, its
 * provider.
 */
package com.yandex.passport.internal.ui.bouncer.roundabout.items

/**
 * The roundabout item variant
 */
sealed interface AccountVariant {

    object Childish : AccountVariant

    object Lite : AccountVariant

    object Pdd : AccountVariant

    object PortalWithoutPhone : AccountVariant

    object Portal : AccountVariant

    data class SocialVariant(
        val provider: SocialProvider
    ) : AccountVariant {
        /**
         * This text becomes part of the avatar transformation's cache key.
         */
        override fun toString(): String = "Social(provider=$provider)"
    }

    object Other : AccountVariant

    object Employee : AccountVariant
}
