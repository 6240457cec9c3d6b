/*
 * Names an event by joining ancestor names with dots, so b under root a prints a.b.
 */
package com.yandex.passport.internal.report

abstract class EventPath(
    private val parent: EventPath? = null,
    private val name: String
) {
    override fun toString(): String {
        val parentString = parent?.toString()
        return if (parentString != null) "$parentString.$name" else name
    }
}
