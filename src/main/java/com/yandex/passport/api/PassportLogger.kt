/*
 * Defines a logging sink that takes a level, a tag and a message. AndroidLogger forwards each call
 * to android.util.Log, and NoOpLogger discards everything. The level type is imported under the
 * alias HttpMethodType, and every signature uses it.
 */
package com.yandex.passport.api

import android.util.Log
import com.yandex.passport.common.logger.LogLevel as HttpMethodType

public interface PassportLogger {
    public fun log(logLevel: HttpMethodType, tag: String, message: String, th: Throwable)

    public fun logLine(logLevel: HttpMethodType, tag: String, message: String)

    public val isEnabled: Boolean

    public object AndroidLogger : PassportLogger {
        override val isEnabled: Boolean = true

        override fun log(logLevel: HttpMethodType, tag: String, message: String, th: Throwable) {
            // Each level picks the matching Log method so that the throwable is printed along with
            // the message; ASSERT goes to Log.wtf.
            when (logLevel) {
                HttpMethodType.VERBOSE -> {
                    Log.v(tag, message, th)
                }

                HttpMethodType.DEBUG -> {
                    Log.d(tag, message, th)
                }

                HttpMethodType.INFO -> {
                    Log.i(tag, message, th)
                }

                HttpMethodType.WARN -> {
                    Log.w(tag, message, th)
                }

                HttpMethodType.ERROR -> {
                    Log.e(tag, message, th)
                }

                HttpMethodType.ASSERT -> {
                    Log.wtf(tag, message, th)
                }
            }
        }

        override fun logLine(logLevel: HttpMethodType, tag: String, message: String) {
            // Log.println takes the level's numeric priority directly and accepts no throwable, so
            // no separate branches are needed here.
            Log.println(logLevel.priority, tag, message)
        }
    }

    public object NoOpLogger : PassportLogger {
        override val isEnabled: Boolean = true

        override fun log(logLevel: HttpMethodType, tag: String, message: String, th: Throwable) {
            // do nothing
        }

        override fun logLine(logLevel: HttpMethodType, tag: String, message: String) {
            // do nothing
        }
    }

}
