package app.http

import java.io.PrintWriter
import java.io.StringWriter

/** Returns the text written by `printStackTrace(PrintWriter)`. */
fun Exception.stackTraceToString(): String =
    StringWriter().use { sw ->
        PrintWriter(sw).use { pw -> printStackTrace(pw) }
        // Read only after the PrintWriter's use block has closed and flushed it.
        sw.toString()
    }
