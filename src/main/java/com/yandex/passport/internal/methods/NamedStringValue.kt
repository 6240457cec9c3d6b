/*
 * Wraps one named String and writes it into a Bundle under its name.
 */
package com.yandex.passport.internal.methods

import android.os.Bundle

internal class NamedStringValue(name: String, private val value: String) : NamedBundleValue(name) {

    override fun getValue(): String = value

    override fun putInto(bundle: Bundle) = bundle.putString(name, getValue())
}
