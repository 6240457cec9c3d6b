/*
 * Exposes a map of header names to their values.
 */
package com.yandex.passport.sloth.ui.dependencies

interface Headers2 {
    val headers: Map<String, String>
}
