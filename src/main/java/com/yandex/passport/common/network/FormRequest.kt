/*
 * Adds a URL-encoded form body to the request builder; build() sets the URL, then POSTs whatever
 * buildBody returns, which subclasses may replace.
 */
package com.yandex.passport.common.network

import okhttp3.FormBody
import okhttp3.Request
import okhttp3.RequestBody

open class FormRequest(baseUrl: String, userAgent: String? = null): ApiRequestBuilder(baseUrl, userAgent) {
    private val formBuilder = FormBody.Builder()

    override fun build(): Request {
        requestBuilder.url(urlBuilder.build())
        requestBuilder.post(buildBody())
        return requestBuilder.build()
    }

    open fun addFormField(name: String, value: String?) {
        if (value != null) formBuilder.add(name, value)
    }

    /**
     * Repeats the name once per value, so [a, b] sends name=a&name=b.
     */
    fun addFormFields(name: String, values: List<String>) {
        values.forEach {
            addFormField(name, it)
        }
    }

    fun addFormFieldMap(map: Map<String, String>) {
        for ((key, value) in map) {
            addFormField(key, value)
        }
    }

    /**
     * A subclass that overrides addFormField must also override this, since this default reads
     * only formBuilder.
     */
    protected open fun buildBody(): RequestBody = formBuilder.build()
}
