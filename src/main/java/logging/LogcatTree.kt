/*
 * Writes log entries to Android logcat. The tag comes from the caller or, when none is given, from
 * a frame of the current stack. A message and a throwable's stack trace are joined into one text.
 * Text of up to 4000 characters goes out in one call; longer text is split at newlines, and any
 * line still too long is cut into 4000-character chunks. ASSERT goes to Log.wtf and every other
 * level goes to Log.println with the mapped priority.
 */
package logging

import android.util.Log
import app.time.period.Instant2
import java.io.PrintWriter
import java.io.StringWriter
import java.io.Writer
import java.util.regex.Pattern

/**
 * Logs to logcat using Android's [android.util.Log].
 */
class LogcatTree(
    private val defaultTag: String = "core"
) : LogSink {

    // Returns all levels.
    override val tags: Set<LogLevel2>
        get() = LogLevel2.entries.toSet()

    override fun log(
        level: LogLevel2,
        tag: String?,
        throwable: Throwable?,
        message: String?,
        timestamp: Instant2
    ) {
        // Only a null tag triggers the stack lookup; an empty tag is passed through as it is.
        val resolvedTag = tag ?: callerTag(defaultTag)
        // When both message and throwable are null the else branch returns, so nothing is logged.
        val msg = when {
            message != null && throwable != null -> "$message\n${
                stackTraceToString(
                    throwable
                )
            }"

            message != null -> message
            throwable != null -> stackTraceToString(throwable)
            else -> return
        }

        if (msg.length <= 4000) {
            if (level == LogLevel2.ASSERT) {
                Log.wtf(resolvedTag, msg)
            } else {
                Log.println(toLogcatPriority(level), resolvedTag, msg)
            }
            return
        }

        // Split by line, then ensure each line is <= 4000 chars
        var i = 0
        val length = msg.length
        // For example, a 9000-character line with no newline is sent as chunks of 4000, 4000 and
        // 1000 characters, and each line of a shorter text goes out as its own call.
        while (i < length) {
            var newline = msg.indexOf('\n', i)
            newline = if (newline != -1) newline else length
            do {
                val end = Math.min(newline, i + 4000)
                val part = msg.substring(i, end)
                if (toLogcatPriority(level) == Log.ASSERT) {
                    Log.wtf(resolvedTag, part)
                } else {
                    Log.println(toLogcatPriority(level), resolvedTag, part)
                }
                // The do-while repeats while the current line still has text past the chunk just
                // sent.
                i = end
            } while (i < newline)
            // Skips the newline character itself; at the end of msg this moves i to length or
            // beyond and ends the loop.
            i++
        }
    }

    private fun simplifyClassName(className: String): String {
        var mutableClassName = className
        // Strips trailing numeric anonymous suffixes and then keeps only the text after the last
        // dot, so com.a.Foo$1$2 becomes Foo.
        val m = anonymousSuffix.matcher(mutableClassName)
        if (m.find()) {
            mutableClassName = m.replaceAll("")
        }
        return mutableClassName.substring(mutableClassName.lastIndexOf('.') + 1)
    }

    private fun stackTraceToString(e: Throwable): String {
        // printStackTrace writes the full trace, including causes, into this in-memory writer,
        // which starts with a capacity of 256.
        val sw: Writer = StringWriter(256)
        val pw = PrintWriter(sw, false)
        e.printStackTrace(pw)
        pw.flush()
        return sw.toString()
    }

    private fun callerTag(defaultTag: String): String {
        var tag = defaultTag
        val stackTrace = Thread.currentThread().stackTrace
        // Reads the frame at fixed depth 8 of the current thread's stack and builds a tag such as
        // Foo$onCreate. With 8 or fewer frames the default tag is kept.
        if (stackTrace.size > 8) {
            val element = stackTrace[8]
            tag = simplifyClassName(element.className) + "$" + element.methodName
        }
        return tag
    }

    private fun toLogcatPriority(level: LogLevel2): Int {
        return when (level) {
            LogLevel2.VERBOSE -> Log.VERBOSE
            LogLevel2.DEBUG -> Log.DEBUG
            LogLevel2.INFO -> Log.INFO
            LogLevel2.WARNING -> Log.WARN
            LogLevel2.ERROR -> Log.ERROR
            LogLevel2.ASSERT -> Log.ASSERT
        }
    }

    companion object {
        private val anonymousSuffix = Pattern.compile("(\\$\\d+)+$")
    }
}
