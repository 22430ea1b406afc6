/*
 * The request-body helpers TransModel calls in okhttp 3's static form (MediaType.get,
 * RequestBody.create(text, type), RequestBody.createFile), on okhttp 4's extension functions.
 */
package com.garlelio.translate.data.models

import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.File

object TransMediaType {
    fun get(type: String): MediaType = type.toMediaType()
}

fun RequestBody.Companion.create(content: String, contentType: MediaType): RequestBody =
    content.toRequestBody(contentType)

fun RequestBody.Companion.createFile(file: File, contentType: MediaType): RequestBody =
    file.asRequestBody(contentType)
