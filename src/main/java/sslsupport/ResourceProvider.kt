package sslsupport

import android.content.Context

/** The resources the SSL error handling reads, from the host's context. */
class ResourceProvider(private val context: Context)
