/*
 * Reports the given place string unchanged under the key "place".
 */
package com.yandex.passport.internal.report

internal class PlaceParam(place: String) : ReportParameter {
    override val name = "place"
    override val value = place
}
