package mapfilter

import observability.upload.ReportKind

/**
 * Passes the log requests made for this app on this device: a record's "app" field must name the
 * app and its "uuid" field the device's AppMetrica id.
 */
class AppMapFilter(
    private val app: ReportKind,
    private val metricaUUID: String,
) : MapFilter {
    override fun matches(tags: Map<String, String>): Boolean =
        tags["app"] == app.id && tags["uuid"] == metricaUUID
}
