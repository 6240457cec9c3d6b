/*
 * Keeps two current-account markers in PreferenceStorage, a Uid and a string; setting a uid erases
 * the string, so the resolver's name lookup applies only until a uid is set.
 */
package com.yandex.passport.internal.account

import com.yandex.passport.internal.entities.Uid
import com.yandex.passport.internal.storage.PreferenceStorage

class CurrentAccountStorage(private val preferenceStorage: PreferenceStorage) {

    private fun clearStorage() {
        preferenceStorage.setCurrentUidString(null)
        preferenceStorage.setCurrentUid(null)
    }

    fun clearIfCurrent(uid: Uid) {
        // Compares only against the stored Uid, so when just the string is stored nothing is
        // cleared.
        if (uid == getCurrentUid()) clearStorage()
    }

    fun getCurrentUidString(): String? {
        return preferenceStorage.getCurrentUidString()
    }

    fun getCurrentUid(): Uid? {
        return preferenceStorage.getCurrentUid()
    }

    fun setCurrentUid(uid: Uid) {
        preferenceStorage.setCurrentUidString(null)
        preferenceStorage.setCurrentUid(uid)
    }

}
