/*
 * An unchecked exception for failed web resource loads; the second constructor builds its message
 * from the request URL, status code and reason phrase.
 */
package com.yandex.messenger.websdk.internal.web

import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse

internal class HttpErrorException : RuntimeException {

    constructor(message: String) : super(message)

    constructor(request: WebResourceRequest, errorResponse: WebResourceResponse) : this(
        "${request.url} -> ${errorResponse.statusCode} ${errorResponse.reasonPhrase}"
    )

}
