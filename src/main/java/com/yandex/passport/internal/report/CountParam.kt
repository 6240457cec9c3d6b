/*
 * Reports a number, or a collection's size, as the "count" parameter string.
 */
package com.yandex.passport.internal.report

internal class CountParam(count: Int) : ReportParameter {

    constructor(collection: Collection<*>) : this(collection.size)

    override val name = "count"
    override val value = count.toString()
}
