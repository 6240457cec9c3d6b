/*
 * Gives each slider item a string key, which is fixed for add-account and taken from the uid for
 * avatars.
 */
package account.model

import ui.atoms.Background

sealed class SliderItem(open val key: String) {
    data object AddAccount : SliderItem("ADD_ACCOUNT_ID")

    data class Avatar(
        val uid: DsAccountUid,
        val style: Background,
        val avatarModel: AvatarModel,
        val contentDescription: String?
    ) : SliderItem(uid.value.toString())
}
