/*
 * Models four JSON error-body shapes from the backend and turns each into one
 * BackendErrorReportData through toResponse. A caller decodes a body into the class that matches
 * its shape, then calls toResponse. BackendError values and lists are flattened into the error
 * text with string templates, and request_id is passed through unchanged.
 */
package com.yandex.passport.common.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

interface ResponseError {
    fun toResponse(): BackendErrorReportData

    /**
     * Both error and errors are optional, so this shape decodes bodies with either one, both or
     * neither.
     */
    @Serializable
    data class MultipleErrorResponse(
        val error: BackendError? = null,
        val errors: List<BackendError> = emptyList(),
        @SerialName("error_description")
        val description: String? = null,
        @SerialName("request_id")
        val requestId: String? = null,
    ) : ResponseError {
        override fun toResponse(): BackendErrorReportData {
            // The template joins both fields with a space, so with error absent and errors empty
            // the text is "null []".
            return BackendErrorReportData(
                error = "$error $errors",
                description = description,
                requestId = requestId
            )
        }
    }

    /**
     * errors has no default, so a body without it fails to decode into this shape.
     */
    @Serializable
    data class DefaultErrorResponse(
        val errors: List<BackendError>,
        @SerialName("request_id")
        val requestId: String? = null,
    ) : ResponseError {
        override fun toResponse(): BackendErrorReportData {
            return BackendErrorReportData(
                error = "$errors",
                requestId = requestId
            )
        }
    }

    /**
     * error is required here, unlike in MultipleErrorResponse.
     */
    @Serializable
    data class SingleErrorResponse(
        val error: BackendError,
        @SerialName("error_description")
        val description: String? = null,
        @SerialName("request_id")
        val requestId: String? = null,
    ) : ResponseError {
        override fun toResponse(): BackendErrorReportData {
            return BackendErrorReportData(
                error = "$error",
                description = description,
                requestId = requestId
            )
        }
    }

    /**
     * A string phrase or trace taken from status keeps its JSON quotes, because toString on a
     * JsonPrimitive renders JSON. A non-primitive value there makes jsonPrimitive throw during
     * decoding.
     */
    @Serializable
    data class PhraseTraceErrorResponse(
        val status: JsonObject,
        // When absent, phrase and trace are taken from the status object ("null" if missing there too).
        val phrase: String = status.jsonObject["phrase"]?.jsonPrimitive.toString(),
        val trace: String = status.jsonObject["trace"]?.jsonPrimitive.toString(),
        @SerialName("request_id")
        val requestId: String? = null,
    ) : ResponseError {
        override fun toResponse(): BackendErrorReportData {
            return BackendErrorReportData(
                error = phrase,
                description = trace,
                requestId = requestId,
            )
        }
    }
}
