/*
 * Moves a Uid through a bundle as two entries: its value as a long under passport-uid, and its
 * environment as an int under environment, the key EnvironmentProperty also uses.
 */
package com.yandex.passport.internal.methods

import android.os.Bundle
import com.yandex.passport.internal.Environment2
import com.yandex.passport.internal.entities.Uid

internal object UidProperty : BundleProperty<Any?> {

    private const val UID_KEY = "passport-uid"
    override val key: String = UID_KEY

    /**
     * Missing entries read as 0 from getLong and getInt, and those zeros go on to
     * Environment2.from and Uid.create.
     */
    override fun read(bundle: Bundle): Uid {
        return Uid.create(Environment2.from(bundle.getInt("environment")), bundle.getLong(UID_KEY))
    }

    /**
     * The untyped value must be a Uid; anything else fails the cast.
     */
    override fun write(bundle: Bundle, `object`: Any?) {
        val uid = `object` as Uid
        writeUid(bundle, uid)
    }

    fun writeUid(bundle: Bundle, uid: Uid) {
        bundle.putLong(UID_KEY, uid.checkedValue)
        bundle.putInt("environment", uid.environment.value)
    }
}
