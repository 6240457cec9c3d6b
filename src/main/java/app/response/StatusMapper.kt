/*
 * Converts the envelope to a map keyed by field name, dropping null fields and stringifying error.
 */
package app.response

import app.api.ApiEnvelopeData

fun ApiEnvelopeData.toMap(): Map<String, Any?> {
  return mapOf(
    "name" to name,
    "status" to status,
    "message" to message,
    "error" to error?.toString(),
  )
    .filterValues { it != null }
}
