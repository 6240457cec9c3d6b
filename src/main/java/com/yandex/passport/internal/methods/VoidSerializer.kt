package com.yandex.passport.internal.methods

import android.os.Bundle

/**
 * The result of a method that answers nothing: nothing is written, and [Unit] is read.
 */
internal object VoidSerializer : BundleProperty<Unit> {

    override val key: String = "void"

    override fun read(bundle: Bundle) = Unit

    override fun write(bundle: Bundle, value: Unit) = Unit
}
