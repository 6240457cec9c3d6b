/*
 * Turns any Throwable into an UploadResponse by delegating to ErrorConverter.
 */
package app.transport

import analytics.click.UploadResponse
import app.transport.impl.ErrorConverter

fun Throwable.toError(): UploadResponse {
    return ErrorConverter.convert(this)
}
