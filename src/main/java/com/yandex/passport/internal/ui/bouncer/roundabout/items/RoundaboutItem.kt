/*
 * Defines the closed set of item kinds the code can show: a header marker, full accounts, phonish
 * entries and master members. Because RoundaboutItem is sealed, a `when` over items can be
 * exhaustive. AccountInfo collects the display fields shared by DefaultAccount and MasterMember,
 * so they can be read without knowing which of the two kinds an item is.
 */
package com.yandex.passport.internal.ui.bouncer.roundabout.items

import com.yandex.passport.common.url.CommonUrl
import com.yandex.passport.internal.account.MasterAccount
import com.yandex.passport.internal.badges.Badge
import com.yandex.passport.internal.entities.Uid
import com.yandex.passport.internal.ui.bouncer.model.ItemPosition

internal sealed interface RoundaboutItem {

    /**
     * Singleton with no data, so every header item is the same instance.
     */
    object Header : RoundaboutItem

    /**
     * AccountInfo does not extend RoundaboutItem. Phonish does not implement it, so a Phonish
     * carries only its account, phone string and delete message, with no avatar, badges or display
     * state.
     */
    sealed interface AccountInfo {
        val displayLogin: String?
        val phoneNumber: String?
        val email: String?
        val avatarUrl: String?
        val hasPlus: Boolean
        val variant: AccountVariant
        val badges: List<Badge>
        val displayState: ItemPosition
    }

    data class DefaultAccount(
        val masterAccount: MasterAccount,
        val publicName: String?,
        override val displayLogin: String?,
        override val phoneNumber: String?,
        override val email: String?,
        private val avatarCommonUrl: CommonUrl?,
        override val hasPlus: Boolean,
        override val variant: AccountVariant,
        val deleteMessageOverride: String?,
        override val badges: List<Badge>,
        override val displayState: ItemPosition
    ) : RoundaboutItem, AccountInfo {

        /**
         * Computed once at construction from the private CommonUrl, and a null URL gives a null
         * avatarUrl. Because it is declared in the body, it is not part of the data class equals,
         * hashCode or copy parameters, though avatarCommonUrl is.
         */
        override val avatarUrl: String? = avatarCommonUrl?.getSpec()
    }

    data class Phonish(
        val masterAccount: MasterAccount,
        val phone: String,
        val deleteMessageOverride: String?
    ) : RoundaboutItem

    /**
     * Narrows phoneNumber to a non-null String, so a master member always has a phone, unlike
     * DefaultAccount.
     */
    data class MasterMember(
        val uid: Uid,
        val masterUid: Uid,
        override val displayLogin: String?,
        val publicName: String?,
        override val phoneNumber: String,
        override val avatarUrl: String?,
        override val badges: List<Badge>,
        override val variant: AccountVariant,
        override val hasPlus: Boolean,
        override val displayState: ItemPosition
    ) : RoundaboutItem, AccountInfo {
        /**
         * Always null for master members. The inferred type is Nothing?, which still satisfies the
         * String? contract.
         */
        override val email = null
    }
}
