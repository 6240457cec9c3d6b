package io.files

/**
 * The callback FilePicker.pickFiles reports to: the picked files' cache paths (or the failure),
 * and a second value that the picker always leaves null.
 */
typealias AnalyticsTrackerWrapper = (Result<List<String>>, Any?) -> Unit
