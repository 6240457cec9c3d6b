/*
 * Keeps FormRequest's build flow but sends every form field, including those from addFormFields
 * and addFormFieldMap, into a multipart/form-data body, and adds file parts with a name, media
 * type and raw bytes; the inherited formBuilder stays empty.
 */
package com.yandex.passport.common.network

import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

internal class MultipartRequest(baseUrl: String): FormRequest(baseUrl) {
    private val multipartBuilder = MultipartBody.Builder().setType(MultipartBody.FORM)

    override fun addFormField(name: String, value: String?) {
        if (value != null) multipartBuilder.addFormDataPart(name, value)
    }

    override fun buildBody(): RequestBody = multipartBuilder.build()

    fun addFilePart(name: String, fileName: String, type: MediaType?, body: ByteArray) {
        multipartBuilder.addFormDataPart(name, fileName, RequestBody.create(type, body))
    }
}
